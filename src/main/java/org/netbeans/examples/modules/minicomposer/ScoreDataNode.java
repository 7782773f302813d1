package org.netbeans.examples.modules.minicomposer;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;

/**
 * The node of a score; its property sheet shows the length of the score's audio clip.
 */
public class ScoreDataNode extends DataNode {

    private final ScoreDataObject obj;

    public ScoreDataNode(ScoreDataObject obj) {
        super(obj, Children.LEAF);
        this.obj = obj;
    }

    protected Sheet createSheet() {
        Sheet sheet = super.createSheet();
        sheet.get(Sheet.PROPERTIES).put(new ClipLengthProperty(obj, this));
        return sheet;
    }

    void fireClipLengthChange() {
        firePropertyChange("clipLength", null, null);
    }

}
