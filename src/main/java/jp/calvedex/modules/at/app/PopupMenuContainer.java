/*
 * Maps keys to popup menus with two parallel Vectors kept at matching indices; addMenu and
 * removeMenu always change both together.
 */
package jp.calvedex.modules.at.app;

import java.util.Vector;

import javax.swing.JPopupMenu;

public class PopupMenuContainer{

    Vector menus = new Vector();
    Vector keys = new Vector();

    public boolean hasMenu(Object key){
        return keys.contains(key);
    }

    public void addMenu(Object key,Object menu){
        keys.addElement(key);
        menus.addElement(menu);
    }

    public void removeMenu(Object key){
        // A missing key gives index -1 and the removal throws, so check hasMenu first.
        int index = keys.indexOf(key);
        menus.removeElementAt(index);
        keys.removeElementAt(index);
    }

    public JPopupMenu getPopupMenu(Object key){
        int index = keys.indexOf(key);
        return (JPopupMenu)menus.elementAt(index);
    }
}
