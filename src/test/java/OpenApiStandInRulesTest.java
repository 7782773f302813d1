import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.TopManager;
import org.openide.actions.CutAction;
import org.openide.actions.OpenAction;
import org.openide.cookies.OpenCookie;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataLoader;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CookieAction;
import org.openide.util.actions.SystemAction;

/** The rules of the IDE stand-in that the modules' actions and loaders rest on. */
class OpenApiStandInRulesTest {
    /** Selections: none, one holding the cookie, one not, one of each, two holding it. */
    private static final Node[][] SELECTIONS = { {}, { node(true) }, { node(false) }, { node(true), node(false) }, { node(true), node(true) } };

    @Test
    void cookieActionRunsOnlyWhenTheNodesHoldItsCookieAsTheModeAsks() {
        int[] modes = { CookieAction.MODE_ALL, CookieAction.MODE_ANY, CookieAction.MODE_SOME, CookieAction.MODE_ONE, CookieAction.MODE_EXACTLY_ONE };
        String[] enabled = { "-x--x", "-x-xx", "---x-", "-x-x-", "-x---" };
        for (int m = 0; m < modes.length; m++) {
            ModeAction action = new ModeAction(modes[m]);
            StringBuilder seen = new StringBuilder();
            for (Node[] selection : SELECTIONS) {
                TopManager.getDefault().getWindowManager().setActivatedNodes(selection);
                int before = action.runs;
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "run"));
                assertEquals(action.isEnabled(), action.runs > before);
                seen.append(action.isEnabled() ? 'x' : '-');
            }
            assertEquals(enabled[m], seen.toString(), "mode " + modes[m]);
        }
    }

    @Test
    void dataObjectFindAsksTheLoadersInOrderAndMakesOneObjectPerFile(@TempDir Path dir) throws Exception {
        for (String name : new String[] { "a.rule", "b.other", "c.txt" }) {
            Files.writeString(dir.resolve(name), name);
        }
        FileObject root = TopManager.getDefault().getRepository().mount(dir.toFile());
        DataLoader first = DataLoader.register(RuleLoader.class);
        DataLoader second = DataLoader.register(OtherLoader.class);
        assertSame(first, DataLoader.register(RuleLoader.class));
        assertEquals(1, ((RuleLoader) first).initialized);

        DataObject rule = DataObject.find(root.getFileObject("a", "rule"));
        assertSame(first, rule.getLoader());
        assertSame(rule, DataObject.find(root.getFileObject("a", "rule")));
        DataObjectExistsException twice = assertThrows(DataObjectExistsException.class, () -> new MultiDataObject(rule.getPrimaryFile(), second));
        assertSame(rule, twice.getDataObject());
        assertSame(second, DataObject.find(root.getFileObject("b", "other")).getLoader());
        DataObject plain = DataObject.find(root.getFileObject("c", "txt"));
        assertNotSame(first, plain.getLoader());
        assertNotSame(second, plain.getLoader());

        Node node = rule.getNodeDelegate();
        assertEquals("a.rule", node.getDisplayName());
        assertArrayEquals(new SystemAction[] { SystemAction.get(OpenAction.class) }, node.getActions());
        assertArrayEquals(new SystemAction[] { SystemAction.get(CutAction.class) }, DataObject.find(root.getFileObject("b", "other")).getNodeDelegate().getActions());
        assertSame(rule, node.getCookie(DataObject.class));
        TopManager.getDefault().getWindowManager().setActivatedNodes(new Node[] { node });
        SystemAction.get(OpenAction.class).actionPerformed(null);
        assertEquals(1, ((RuleObject) rule).opened);
    }

    private static Node node(boolean holding) {
        return new Node(Children.LEAF) {
            public Node.Cookie getCookie(Class type) {
                return holding && type == OpenCookie.class ? (OpenCookie) () -> { } : null;
            }
        };
    }

    private static final class ModeAction extends CookieAction {
        private final int mode;
        int runs;

        ModeAction(int mode) {
            this.mode = mode;
        }

        public String getName() {
            return "Mode";
        }

        public HelpCtx getHelpCtx() {
            return HelpCtx.DEFAULT_HELP;
        }

        protected int mode() {
            return mode;
        }

        protected Class[] cookieClasses() {
            return new Class[] { OpenCookie.class };
        }

        protected void performAction(Node[] activatedNodes) {
            runs++;
        }
    }

    /** Loads .rule files with Open given to setActions. */
    public static class RuleLoader extends UniFileLoader {
        int initialized;

        public RuleLoader() {
            super(RuleObject.class);
        }

        protected void initialize() {
            initialized++;
            ExtensionList extensions = new ExtensionList();
            extensions.addExtension("rule");
            setExtensions(extensions);
            setActions(new SystemAction[] { SystemAction.get(OpenAction.class) });
        }

        protected MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException {
            return new RuleObject(primaryFile, this);
        }
    }

    /** Loads .rule and .other files, later than RuleLoader, with Cut as its default action. */
    public static class OtherLoader extends UniFileLoader {
        public OtherLoader() {
            super(MultiDataObject.class);
            ExtensionList extensions = new ExtensionList();
            extensions.addExtension("rule");
            extensions.addExtension("other");
            setExtensions(extensions);
        }

        protected SystemAction[] defaultActions() {
            return new SystemAction[] { SystemAction.get(CutAction.class) };
        }

        protected MultiDataObject createMultiObject(FileObject primaryFile) throws DataObjectExistsException {
            return new MultiDataObject(primaryFile, this);
        }
    }

    /** Opens by counting, through an OpenCookie in its cookie set. */
    static class RuleObject extends MultiDataObject {
        int opened;

        RuleObject(FileObject primaryFile, DataLoader loader) throws DataObjectExistsException {
            super(primaryFile, loader);
            getCookieSet().add((OpenCookie) () -> opened++);
        }
    }
}
