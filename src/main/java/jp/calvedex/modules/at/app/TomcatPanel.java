/*
 * Builds a Swing panel for managing a server and editing its configuration. It holds start, stop,
 * restart and save buttons, a tree of configuration nodes supplied by a ServerXMLObject, an HTML
 * pane showing the selected node's properties, and a status area. Right-clicks on the tree reach
 * treePopupTrigger, which asks the ServerXMLObject for action names and wraps each in a
 * GenericAction whose execution calls back into performAction with the shared RefreshAction.
 * RefreshAction rebuilds the tree while keeping expansion and selection, and marks data as
 * modified. savingSequence and exitApplication then use that flag to decide whether to write the
 * file.
 */
package jp.calvedex.modules.at.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.calvedex.modules.at.app.tomcat4.ServerXMLObject;

public class TomcatPanel extends JPanel implements ActionListener, TreeSelectionListener {

  /**
   * Resolves icons and HTML pages by classpath path; getContentsStringFromFile also uses it, so it
   * must be set before that call in the constructor.
   */
  private ClassLoader classLoader;
  private JButton startButton, stopButton, restartButton, saveButton;
  /**
   * Three-row read-only status area that the button handlers and RefreshAction write their results
   * into.
   */
  JTextArea status = new JTextArea(3, 30);
  private JTree atTree;
  private JScrollPane treePane;
  JScrollPane infoPane;
  JEditorPane editorPane;
  private JScrollPane statusPane;
  /**
   * Must be true for TreeSelectionHandler to react to selection changes.
   */
  private boolean isATTreeLoaded = false;
  /**
   * Set only by RefreshAction on a "data modified" command and cleared only by a successful
   * savingSequence; it drives the save button and the exit prompt.
   */
  private boolean isDataModified = false;
  private DefaultMutableTreeNode serverNode;
  private DefaultTreeModel atTreeModel;

  private ServerXMLObject xmlObject;

  private JPopupMenu defaultPanelPopup = new JPopupMenu("General");

  /**
   * One instance is handed to the ServerXMLObject and to every GenericAction, so all refreshes go
   * through the same panel.
   */
  private RefreshAction refreshListener;

  public TomcatPanel() {

    classLoader = getClass().getClassLoader();

    // Created before xmlObject because the ServerXMLObject constructor takes it.
    refreshListener = new RefreshAction(this);

    xmlObject = new ServerXMLObject(refreshListener);

    setLayout(new BorderLayout());

    // Creating buttons
    startButton = new JButton(new ImageIcon(classLoader
        .getResource("jp/calvedex/modules/at/app/images/media/Play16.gif")));
    startButton.setText("Start server");
    startButton.setToolTipText("Start server");
    startButton.addActionListener(new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (startServer() != 0)
          status.setText("Failed to start server.");
        else
          status.setText("Server started.");
      }
    });

    stopButton = new JButton(new ImageIcon(classLoader
        .getResource("jp/calvedex/modules/at/app/images/general/Stop16.gif")));
    stopButton.setText("Stop server");
    stopButton.addActionListener(new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (stopServer() != 0)
          status.setText("Failed to stop server.");
        else
          status.setText("Server stopped.");
      }
    });
    stopButton.setToolTipText("Stop server");

    restartButton = new JButton(new ImageIcon(classLoader
        .getResource("jp/calvedex/modules/at/app/images/media/StepForward16.gif")));
    restartButton.setText("Restart server");
    restartButton.setToolTipText("Restart server");
    restartButton.addActionListener(new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (restartServer() != 0)
          status.setText("Failed to restart server.");
        else
          status.setText("Server restarted.");
      }
    });

    saveButton = new JButton(new ImageIcon(classLoader
        .getResource("jp/calvedex/modules/at/app/images/general/Save16.gif")));
    saveButton.setText("Save changes");
    saveButton.setToolTipText("Save changes");
    saveButton.addActionListener(new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (savingSequence() != 0)
          status.setText("Failed to save changes.");
        else
          status.setText("changes saved.");
      }
    });

    // Add buttons to a panel
    Box controlPane = Box.createHorizontalBox();

    controlPane.add(startButton);
    controlPane.add(stopButton);
    controlPane.add(restartButton);
    controlPane.add(saveButton);
    // Save starts disabled; RefreshAction enables it on the first "data modified" refresh.
    saveButton.setEnabled(false);

    // Add control panel to north
    Box northPane = Box.createVerticalBox();
    northPane.add(controlPane);
    add(northPane, BorderLayout.NORTH);

    // Prepare status area
    status.setText("");
    status.setEditable(false);
    status.setLineWrap(true);
    status.setWrapStyleWord(true);
    status.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    statusPane = new JScrollPane(status);
    statusPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
    add(statusPane, BorderLayout.SOUTH);

    // The root may be null; the model and tree are still built around it, and only the status text
    // reports the load error.
    serverNode = xmlObject.getRootNode();

    atTreeModel = new DefaultTreeModel(serverNode);
    atTree = new JTree(atTreeModel);

    if (serverNode != null) {
      isATTreeLoaded = true;
    }
    else {
      isATTreeLoaded = true;
      status.setText("Error loading server.xml");
    }

    treePane = new JScrollPane(atTree);
    treePane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
    treePane.setPreferredSize(new Dimension(400, 100));

    String tempFileName;

    // A Japanese default locale selects the _ja welcome page, and the same language code makes
    // getContentsStringFromFile decode with JISAutoDetect.
    if (Locale.getDefault().getLanguage().equals("ja")) {
      tempFileName = "atwelcome_ja.html";
    }
    else {
      tempFileName = "atwelcome.html";
    }

    String fileContentsStr = getContentsStringFromFile("jp/calvedex/modules/at/app/html/"
        + tempFileName, Locale.getDefault().getLanguage());

    editorPane = new JEditorPane();
    editorPane.addHyperlinkListener(new HyperlinkHandler());
    editorPane.setEditorKit(new HTMLEditorKit());
    editorPane.setEditable(false);

    editorPane.setText(fileContentsStr);

    infoPane = new JScrollPane(editorPane);
    infoPane.setPreferredSize(new Dimension(500, 100));
    infoPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));

    // The true argument turns on continuous layout, so the panes redraw while the divider is
    // dragged.
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, treePane, infoPane);

    add(splitPane, BorderLayout.CENTER);

    splitPane.setDividerLocation(400);

    // The shared fallback menu has one placeholder entry. It is shown for clicks off any row, for
    // String nodes, for mixed multi-selections and in the editor and status areas.
    defaultPanelPopup.add(new GenericAction(this, "No action"));

    // Install various listeners.
    atTree.addTreeSelectionListener(this);

    atTree.addMouseListener(new TreeMouseHandler(this));

    atTree.addTreeSelectionListener(new TreeSelectionHandler());

    // One handler instance serves both the editor pane and the status area, since both only show
    // the fallback popup.
    GenericMouseHandler mouseHandler = new GenericMouseHandler(this);
    editorPane.addMouseListener(mouseHandler);
    status.addMouseListener(mouseHandler);

    setVisible(true);
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * Method valueChanged.
   * @param e
   * @see javax.swing.event.TreeSelectionListener#valueChanged(TreeSelectionEvent)
   */
  public void valueChanged(TreeSelectionEvent e) {
  }

  /*
   * Method getContentsStringFromFile.
   * @param url
   * @param language
   * @return String  
   */
  public String getContentsStringFromFile(String url, String language) {

    String s;

    BufferedReader buffReader = null;

    String fileContentsStr = "";

    try {

      // Reads the classpath resource line by line and appends "\n" after each line. For "ja" the
      // text is decoded with the JISAutoDetect charset, otherwise with the platform default.
      if (language.equals("ja"))
        buffReader = new BufferedReader(new java.io.InputStreamReader(
            classLoader.getResource(url).openStream(), "JISAutoDetect"));
      else
        buffReader = new BufferedReader(new java.io.InputStreamReader(classLoader.getResource(url)
            .openStream()));

      // If the reader is not ready before the first read, the empty string is returned without
      // reading.
      if (buffReader.ready()) {
        while ((s = buffReader.readLine()) != null) {
          fileContentsStr += s + "\n";
        }
      }
      else {
        return fileContentsStr;
      }
    }
    catch (IOException ioe) {
      // On an IOException the text read so far is returned, which is empty if opening failed.
      return fileContentsStr;
    }
    finally {
      // The reader is closed on every path, and an error while closing is ignored.
      try {
        if (buffReader != null)
          buffReader.close();
      }
      catch (IOException ioe) {
      }
    }

    return fileContentsStr;
  }

  /**
   * Handle double clicks in JTree here.
   * @param row
   * @param path
   */
  public void treeDoubleClick(int row, TreePath path) {
  }

  /**
   * Method treePopupTrigger.
   * @param row
   * @param comp
   * @param x
   * @param y
   */
  public void treePopupTrigger(int row, Component comp, int x, int y) {

    int[] selectedRows = atTree.getSelectionRows();
    boolean rowSelected = false;

    JPopupMenu popup = new JPopupMenu();

    // Row -1 means the press was not on any row, so only the fallback menu is offered.
    if (row != -1) {

      if (selectedRows != null) {

        for (int i = 0; i < selectedRows.length; i++) {
          if (selectedRows[i] == row) {
            rowSelected = true;
            break;
          }
        }
        // Right-clicking a row outside the current selection replaces the selection with that row.
        // A row already inside it keeps the selection: with rows 2 and 5 selected, a click on 5
        // keeps both and leads to the multiple-node menu, while a click on 3 selects only row 3.
        if (!rowSelected) {
          atTree.setSelectionRow(row);
        }
      }
      else {
        atTree.setSelectionRow(row);
      }

      int[] newSelectedRows = atTree.getSelectionRows();

      if (newSelectedRows.length == 1) {

        TreePath treePath = atTree.getPathForRow(row);

        Object userObject = ((DefaultMutableTreeNode) (treePath.getLastPathComponent()))
            .getUserObject();

        // Nodes carrying a plain String get the fallback menu; any other user object is cast to
        // NodeObject.
        if (userObject instanceof String) {
          defaultPanelPopup.show(comp, x, y);
        }
        else {

          NodeObject nodeObject = (NodeObject) userObject;
          String[] actionList = xmlObject.getPopupMenuNodeActionList(nodeObject);

          for (int i = 0; i < actionList.length; i++) {
            // The entry "JSeparator" becomes a menu separator. Every other name becomes a
            // GenericAction whose label is also the action name later passed to performAction.
            if (actionList[i].equals("JSeparator"))
              popup.add(new JSeparator());
            else
              popup.add(new GenericAction(this, actionList[i]));
          }

          popup.show(comp, x, y);

        }
      }
      else {

        // A multiple-node menu is built only when all selected nodes share one user-object class,
        // with the node at the clicked row standing in for the group.
        if (isHomogeneousNodeSelection(atTree.getSelectionPaths())) {

          TreePath treePath = atTree.getPathForRow(row);

          Object userObject = ((DefaultMutableTreeNode) (treePath.getLastPathComponent()))
              .getUserObject();

          if (userObject instanceof String) {
            defaultPanelPopup.show(comp, x, y);
          }
          else {
            NodeObject nodeObject = (NodeObject) userObject;
            String[] actionList = xmlObject.getPopupMenuMultipleNodeActionList(nodeObject);

            for (int i = 0; i < actionList.length; i++) {
              if (actionList[i].equals("JSeparator"))
                popup.add(new JSeparator());
              else
                popup.add(new GenericAction(this, actionList[i]));
            }

            popup.show(comp, x, y);
          }
        }
        else {
          defaultPanelPopup.show(comp, x, y);
        }
      }
    }
    else {
      defaultPanelPopup.show(comp, x, y);
    }
  }

  /**
   * Handle single clicks in JTree here.
   * @param row
   * @param path
   */
  public void treeSingleClick(int row, TreePath path) {
  }

  /**
   * Handle single selection in JTree here.
   * @param row
   * @param path
   */
  public void treeSingleSelect(int row, TreePath path) {

    // getNodePropertyInHTML reads the selection from the tree itself, so the row and path
    // arguments are not used; a null result leaves the pane unchanged.
    String htmlStr = xmlObject.getNodePropertyInHTML(this, atTree);

    if (htmlStr != null) {

      editorPane.setText(htmlStr);

    }
  }

  /**
   * Called by RefreshAction after a rebuild so that the pane shows the re-selected node.
   */
  public void refreshEditorPane() {
    String htmlStr = xmlObject.getNodePropertyInHTML(this, atTree);

    if (htmlStr != null) {

      editorPane.setText(htmlStr);

    }

  }

  /**
   * Method isHomogeneousNodeSelection.
   * @param treePaths
   * @return boolean
   */
  public boolean isHomogeneousNodeSelection(TreePath[] treePaths) {
    // Requires at least one path, since element 0 is read unconditionally. The result is false as
    // soon as any later node's user object has a class different from the first one.
    boolean isHomogeneous = true;
    Object firstClass = ((DefaultMutableTreeNode) (treePaths[0].getLastPathComponent()))
        .getUserObject().getClass();

    for (int i = 1; i < treePaths.length; i++) {
      if (!firstClass.equals(((DefaultMutableTreeNode) (treePaths[i].getLastPathComponent()))
          .getUserObject().getClass())) {
        isHomogeneous = false;
      }
    }

    return isHomogeneous;
  }

  public int saveChanges() {
    return xmlObject.writeToFile();
  }

  public int savingSequence() {
    // With no pending changes this returns 0 without writing. A failed write returns 1 and leaves
    // the flag and save button as they were, so the user can retry.
    if (isDataModified) {
      if (saveChanges() == 0) {
        if (JOptionPane.showConfirmDialog(this, "Restart server?", "msg",
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
          // The restart's exit value is ignored; the save still counts as successful.
          restartServer();
        }
      }
      else {
        return 1;
      }
      isDataModified = false;
      saveButton.setEnabled(false);
      return 0;
    }

    return 0;
  }

  /**
   * Method startServer.
   */
  public int startServer() {
    // Each server control runs the system service command and returns its exit value, and the
    // button handlers treat only 0 as success.
    return executeCommand("service tomcat4 start");
  }

  /**
   * Method stopServer.
   * @return int
   */
  public int stopServer() {
    return executeCommand("service tomcat4 stop");
  }

  /**
   * Method restartServer.
   */
  public int restartServer() {
    return executeCommand("service tomcat4 restart");
  }

  /**
   * Method isServerRunning.
   * @return boolean
   */
  public boolean isServerRunning() {
    return true;
  }

  /**
   * Method executeCommand.
   * @param commandSTR
   * @return int
   */
  public int executeCommand(String commandSTR) {

    int exitValue = 0;

    try {
      // Runtime.exec splits the string on whitespace, and waitFor blocks until the command exits,
      // so the calling button handler returns only after that.
      Process process = Runtime.getRuntime().exec(commandSTR);
      process.waitFor();
      exitValue = process.exitValue();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      // A command that cannot be run, or a wait that is interrupted, is a failure.
      exitValue = 1;
    }

    return exitValue;

  }

  //*************Application Exit Coding****************//

  /** 
   * Method exitApplication.
   * @return int, -1 is for "Cancel, stay on app window", 0 is for "No, exit without saving"
   * or a successful save, 1 is for a failed save
   */
  public int exitApplication() {

    // With no pending changes exit proceeds with 0. Yes returns savingSequence's result and Cancel
    // returns -1. No, or closing the dialog (CLOSED_OPTION, which is not CANCEL_OPTION), returns 0
    // without saving.
    if (isDataModified) {
      int option = JOptionPane.showConfirmDialog(this, "Save Changes?", "msg",
          JOptionPane.YES_NO_CANCEL_OPTION);
      if (option == JOptionPane.YES_OPTION) {
        return savingSequence();
      }
      else if (option == JOptionPane.CANCEL_OPTION) {
        return -1;
      }
      else {
        return 0;
      }
    }

    return 0;
  }

  //*********************Exit Code End************************//

  /**
   * Finds the visible row of the parent of the given path.
   * @return the parent's row, or -1 if none
   */
  public int getParentRowToExpand(TreePath treePath) {

    // The root path has no parent, so it yields -1.
    TreePath parentPath = treePath.getParentPath();

    if (parentPath == null) {
      return -1;
    }

    int parentRow = -1;
    // Scans only the currently visible rows and matches paths by their string form, taking the
    // first match; a parent that is not visible gives -1.
    for (int i = 0; i < atTree.getRowCount(); i++) {
      if (parentPath.toString().equals(atTree.getPathForRow(i).toString())) {
        parentRow = i;
        break;
      }
    }
    return parentRow;
  }

  // TreePopupMenu action
  static class GenericAction extends AbstractAction {
    /**
     * Serves both as the menu label, through super(name), and as the action key sent to
     * performAction.
     */
    String name;
    String actionType;
    final private TomcatPanel panel;

    public GenericAction(final TomcatPanel panel, String name, String actionType) {
      super(name);
      this.panel = panel;
      this.name = name;
      this.actionType = actionType;
    }

    public GenericAction(final TomcatPanel panel, String name) {
      this(panel, name, null);
    }

    public String getName() {
      return name;
    }

    public void actionPerformed(ActionEvent actionEvent) {
      // The event source is the menu item that was chosen.
      panel.xmlObject.performAction((Component) actionEvent.getSource(), name, panel.atTree,
          panel.refreshListener);
    }
  }

  /**
  * Class RefreshAction.
  */
  static class RefreshAction extends AbstractAction {
    final private TomcatPanel panel;

    RefreshAction(final TomcatPanel panel) {
      this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {

      // Visible paths and the selection are captured before the rebuild, because setRoot resets
      // the tree's expansion state.
      TreePath[] visibleTreePaths = new TreePath[panel.atTree.getRowCount()];

      TreePath firstSelectedTreePath = panel.atTree.getSelectionPath();

      for (int i = 0; i < visibleTreePaths.length; i++) {
        visibleTreePaths[i] = panel.atTree.getPathForRow(i);
      }

      panel.xmlObject.refreshInMemoryTree();

      panel.atTreeModel.setRoot(panel.xmlObject.getRootNode());

      // Paths were captured in row order, so a parent is re-expanded before its children are
      // looked up. For example, with root, A and A/x visible, the root collapses after setRoot.
      // Path A expands row 0, which makes A visible again, and then path A/x expands A.
      for (int i = 0; i < visibleTreePaths.length; i++) {
        int row = panel.getParentRowToExpand(visibleTreePaths[i]);
        if (row != -1 && !panel.atTree.isExpanded(row)) {
          panel.atTree.expandRow(row);
        }
      }

      // Only the first selected path is restored, so a multiple selection becomes a single one and
      // fires TreeSelectionHandler.
      panel.atTree.setSelectionPath(firstSelectedTreePath);

      panel.refreshEditorPane();

      // If data modified, display msg "Please save your changes"
      if (!panel.isDataModified
          && actionEvent.getActionCommand().equals("data modified")) {
        panel.status.setText("Please save your changes.");
        panel.isDataModified = true;
        panel.saveButton.setEnabled(true);
      }
    }
  }

  class TreeSelectionHandler implements TreeSelectionListener {
    /**
     * @see javax.swing.event.TreeSelectionListener#valueChanged(TreeSelectionEvent)
     */
    public void valueChanged(TreeSelectionEvent e) {

      int selRows[] = atTree.getSelectionRows();

      // A single selection shows that node's properties; a multiple selection clears the pane.
      if (isATTreeLoaded && selRows != null) {
        // Tree has been loaded and valid selection.

        if (selRows.length == 1) {
          // Single selection.
          treeSingleSelect(selRows[0], atTree.getSelectionPath());

        }
        else {
          // Multiple selection.
          editorPane.setText("");
        }
      }
    }
  }

  class HyperlinkHandler implements javax.swing.event.HyperlinkListener {

    public void hyperlinkUpdate(HyperlinkEvent e) {

      // Only activated links with the http protocol are opened, through BrowserLauncher; any other
      // protocol does nothing, and an IOException while opening is ignored.
      if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {

        if (e.getURL() == null)
          return;

        if (e.getURL().getProtocol().equals("http")) {
          try {
            BrowserLauncher.openURL(e.getURL().toString());
          }
          catch (IOException ioe) {
          }

        }

      }
    }

  }

  /** 
  * This mouseListener uses JTree context-menu.
  */
  static class TreeMouseHandler extends MouseAdapter {

    private Point start;

    final private TomcatPanel panel;

    TreeMouseHandler(final TomcatPanel panel) {
      this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {

      int selRow = panel.atTree.getRowForLocation(e.getX(), e.getY());
      TreePath selPath = panel.atTree.getPathForLocation(e.getX(), e.getY());

      // The popup trigger is checked in both mousePressed and mouseReleased because platforms
      // differ on which of these events carries it.
      if (e.isPopupTrigger()) {
        // Context menu.
        start = e.getPoint();

        // start holds the click point only for the duration of this call.
        panel.treePopupTrigger(selRow, (Component) e.getSource(), start.x, start.y);
        start = null;
      }
      else {
        // Not Context menu.
        if (selRow != -1) {
          // Node is selected, display selected node(s).

          if (e.getClickCount() == 1) {
            panel.treeSingleClick(selRow, selPath);
          }
          else if (e.getClickCount() == 2) {
            panel.treeDoubleClick(selRow, selPath);
          }

        }
      }
    }

    public void mouseReleased(MouseEvent e) {

      if (e.isPopupTrigger()) {

        // Context menu.
        start = e.getPoint();

        // The row is recomputed at release time, so the menu reflects the row under the pointer
        // when the button is released.
        int selRow = panel.atTree.getRowForLocation(e.getX(), e.getY());

        panel.treePopupTrigger(selRow, (Component) e.getSource(), start.x, start.y);
        start = null;
      }

    }

  }

  static class GenericMouseHandler extends MouseAdapter {

    final private TomcatPanel panel;

    GenericMouseHandler(final TomcatPanel panel) {
      this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {

      if (e.isPopupTrigger()) {
        popupTrigger((Component) e.getSource(), e.getX(), e.getY());
      }
    }

    public void mouseReleased(MouseEvent e) {

      if (e.isPopupTrigger()) {
        popupTrigger((Component) e.getSource(), e.getX(), e.getY());
      }
    }

    public void popupTrigger(Component comp, int x, int y) {

      // Areas outside the tree always get the same fallback menu, whatever was clicked.
      panel.defaultPanelPopup.show(comp, x, y);
    }
  }
}
