/*
 * Swing panel for browsing a PostgreSQL server. The top fields supply host, port, user and
 * password. Connect, Refresh, or Enter in any field copies them into the fields below, builds a
 * URL and calls openConnection. That method opens a JDBC connection, builds the tree from it
 * through PostgreSQLDataObject, and closes the connection again. Selecting a tree node shows its
 * properties as HTML in the right-hand editor pane. Right-clicks build popup menus whose
 * GenericAction entries pass the chosen action name back to PostgreSQLDataObject, which can call
 * refreshConnection through refreshListener. Credentials, url, conn and isDBTreeLoaded are shared
 * state across these handlers.
 */
package jp.calvedex.modules.db.app;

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
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.calvedex.modules.at.app.BrowserLauncher;
import jp.calvedex.modules.at.app.NodeObject;
import jp.calvedex.modules.at.app.PopupMenuContainer;

/**
 * データベース操作するGUIフロントエンドのメインペイン
 */
public class DatabasePanel extends JPanel
	implements ActionListener, TreeSelectionListener {
	/**
	 * Used to load the welcome HTML from the classpath. It is set first in the constructor because
	 * getContentsStringFromFile reads through it later in the same constructor.
	 */
	private ClassLoader classLoader;
	
	/**
	 * Defaults shown in the input fields. Each connect or refresh overwrites them from the fields.
	 * 5432 is PostgreSQL's standard port.
	 */
	private String username="postgres"; 
	private String password="";
	private String serverIP="127.0.0.1";
	private String serverPort="5432"; 
	/**
	 * Empty until a connect or refresh builds it from serverIP and serverPort. openConnection
	 * connects with whatever value is here and also shows it as the tree pane's title.
	 */
	private String url=""; 
	/**
	 * False until the first successful connection, so TreeSelectionHandler ignores selections on
	 * the placeholder root. Nothing sets it back to false.
	 */
	private  boolean isDBTreeLoaded = false;

	private JTextField serverIPInput = new JTextField(serverIP);
	private JTextField serverPortInput = new JTextField(serverPort);
	private JTextField usernameInput = new JTextField(username);
	private JPasswordField passwordInput = new JPasswordField(password); //パスワードは非表示
	/**
	 * Three rows by 30 columns, read-only. Every message replaces the previous one rather than
	 * appending.
	 */
	private JTextArea status = new JTextArea(3, 30);
	
	// ツリーノード作成
	private DefaultMutableTreeNode serverNode;	
	/**
	 * One model is kept for the panel's whole life. Reconnecting swaps its root with setRoot
	 * instead of creating a new JTree.
	 */
	private DefaultTreeModel dbTreeModel;	
	private JTree dbTree;

	private JScrollPane treePane;
	JScrollPane infoPane;
	
	JEditorPane editorPane;
	
	private JScrollPane statusPane;

	/**
	 * Each class name here is loaded with Class.forName at the end of the constructor, so the
	 * driver is registered before the first connection attempt.
	 */
	private String[] drivers = {"org.postgresql.Driver"};
	
	/**
	 * Opened and closed inside openConnection. After a successful build it still refers to the
	 * closed connection; the next openConnection closes it again, which is a no-op for a closed
	 * JDBC connection, and then resets the tree.
	 */
	Connection conn;
	Statement statement;

	private PopupMenuContainer popupMenuContainer;
	/**
	 * The fallback menu. It is shown for String nodes such as the placeholder root, for mixed
	 * selections, for clicks outside any row, and in the editor and status areas.
	 */
	private JPopupMenu defaultPanelPopup = new JPopupMenu("General");
		
	JButton connectButton = new JButton("Connect");
	JButton refreshButton = new JButton("Refresh");
	/**
	 * Passed to PostgreSQLDataObject.performAction, so a popup action can trigger
	 * refreshConnection.
	 */
	ActionListener refreshListener = new RefreshAction (this);
		
	/**
	 * Builds the layout: a north strip with the address and login rows beside a column holding
	 * Connect and Refresh, a south status area, and a centre split pane with the tree on the left
	 * and the HTML info pane on the right. It then wires the listeners and loads the JDBC drivers
	 * last.
	 */
	public DatabasePanel() {
		classLoader = this.getClass().getClassLoader();
		
		//レイアウト設定
		setLayout(new BorderLayout(  ));
		
		//ラベルをクリックしても何も起こらない
		JLabel serverIPLabel = new JLabel("Server IP: ");
		JLabel serverPortLabel = new JLabel("Port: ");
		JLabel usernameLabel = new JLabel("User ID: " , JLabel.RIGHT);
		JLabel passwordLabel = new JLabel("Password: ");
		
		//ボタンをクリックすると ActionListener#actionPerformed() を呼び出す
		connectButton.addActionListener(this);
		refreshButton.addActionListener(this);
		
	    // Top Panel  setup using javax.swing.Box
		Box dbPane = Box.createHorizontalBox(); 
		dbPane.add(serverIPLabel);
		dbPane.add(serverIPInput);
		dbPane.add(serverPortLabel);
		dbPane.add(serverPortInput);
		
		Box loginPane = Box.createHorizontalBox(); 
		loginPane.add(usernameLabel);
		loginPane.add(usernameInput);

		loginPane.add(passwordLabel);
		loginPane.add(passwordInput);

		Box buttonPane = Box.createVerticalBox(); 
		buttonPane.add(connectButton);
		buttonPane.add(refreshButton);

		Box inputPane2 = Box.createVerticalBox(); 
		inputPane2.add(dbPane);
		inputPane2.add(loginPane);
		
		Box inputPane = Box.createHorizontalBox(); 
		inputPane.add(inputPane2);
		inputPane.add(buttonPane);

		// Add the panes to this panel.
		add(inputPane, BorderLayout.NORTH);

		// add status line
		status.setText("Enter a database URL and/or press Enter");
		status.setEditable(false);
		status.setLineWrap(true);
		status.setWrapStyleWord(true);
		status.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		statusPane = new JScrollPane(status);
		statusPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		add(statusPane, BorderLayout.SOUTH);

		//
		// ツリーノード、ペイン準備
		//
		serverNode = new DefaultMutableTreeNode("No database");
		dbTreeModel = new DefaultTreeModel(serverNode);
		dbTree = new JTree(dbTreeModel);
		treePane = new JScrollPane(dbTree);
		treePane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		treePane.setPreferredSize(new Dimension(400, 100));

		// A classpath-relative folder. The file appended to it depends on the default locale's
		// language: "ja" gives .../html/dbwelcome_ja.html, and any other language gives
		// dbwelcome.html.
		String fileName = "jp/calvedex/modules/db/app/html/";
		String fileContentsStr = "";
		String tempFileName = "";
		if(Locale.getDefault().getLanguage().equals("ja")){
			tempFileName = "dbwelcome_ja.html";
		}else{
			tempFileName = "dbwelcome.html";
		}
		fileName += tempFileName;
		// The same language code also chooses the character set the file is read with.
		fileContentsStr = this.getContentsStringFromFile(fileName, Locale.getDefault().getLanguage());		
    	editorPane = new JEditorPane();
    	editorPane.addHyperlinkListener(new HyperlinkHandler());
    	// The HTML kit is installed before setText, so the welcome text is parsed as HTML rather
    	// than shown as plain text.
    	editorPane.setEditorKit(new HTMLEditorKit());
    	editorPane.setEditable(false);
		editorPane.setText(fileContentsStr);

		infoPane = new JScrollPane(editorPane);
		infoPane.setPreferredSize(new Dimension(500, 100));
		infoPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));

		// The true argument turns on continuous layout while the divider is dragged. The divider
		// starts 200 pixels from the left.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
					true, treePane, infoPane);
		add(splitPane, BorderLayout.CENTER);
		splitPane.setDividerLocation(200);

		//
		// トップパネルコンポーネントのアクションリスナーを設定
		//
		serverIPInput.addActionListener(this);
		// Pressing Enter in any of the four fields fires actionPerformed, just as the Connect
		// button does.
		serverPortInput.addActionListener(this);
		usernameInput.addActionListener(this);
		passwordInput.addActionListener(this);

		// ツリーのハンドラを設定
		dbTree.addTreeSelectionListener(this);
		// Presses and releases go to TreeMouseHandler, which turns them into treePopupTrigger,
		// treeSingleClick or treeDoubleClick calls.
		dbTree.addMouseListener(new TreeMouseHandler (this));
		// The tree has two selection listeners: valueChanged on this panel, and
		// TreeSelectionHandler, which drives the info pane.
		dbTree.addTreeSelectionListener (new TreeSelectionHandler());

		// Create generic mouse handler
		GenericMouseHandler mouseHandler =new GenericMouseHandler (this);
		// The editor and status areas share one handler, and that handler only ever shows
		// defaultPanelPopup.
		editorPane.addMouseListener(mouseHandler);
		status .addMouseListener(mouseHandler);
		
		setVisible(true);
		
		//デフォルトでフォーカス
		passwordInput.requestFocus();

		//メニュー作成
		defaultPanelPopup.add(new GenericAction (this,"No action"));

		popupMenuContainer = new PopupMenuContainer ();
		
		//
		// JDBCドライバのロード
		//
		for (int i=0; i<drivers.length; i++)  {
			// A failed load is printed to stderr and replaces the status prompt. The loop still
			// tries any remaining drivers, and the panel is built either way.
			try {
				Class.forName(drivers[i]);
			} catch (ClassNotFoundException cnfe) {
				System.err.println(cnfe);
				status.setText("Driver load failed: " + cnfe.getMessage());
			}
		}

	}

	/*
	*********************************************************************************
	* データベースへ接続処理
	*********************************************************************************
	*/
	public void openConnection(){
		// Resets any earlier tree to the placeholder, then opens a connection from url, username
		// and password, builds the server subtree and closes the connection. The tree is therefore
		// a snapshot; later database changes only appear after another connect or refresh.
		try {
			// A non-null conn means an earlier connect succeeded. The tree is reset here so that a
			// failed reconnect leaves the "No database" placeholder instead of stale data.
			if(conn!=null){
				conn.close(); 
				infoPane.setBorder(BorderFactory.createLineBorder(Color.darkGray));
				//
				// Create tree node
				//
				serverNode = new DefaultMutableTreeNode ("No database");
				dbTreeModel.setRoot(serverNode); 
				
				dbTree.setRootVisible(true);
				treePane.setBorder(BorderFactory.createLineBorder (Color.darkGray)); 
				dbTreeModel.reload();
			}
			// Failure is signalled here by a null return, not an exception. The status then lists
			// the usual causes.
			conn = PostgreSQLDataObject.getConnection(url, username, password);
			if(conn==null){
				status.setText("Connection failed. Check that the hostname, port," +" user ID and password are correct, and that the postmaster is running with the" +" -i flag, which enables TCP/IP networking.");
			}else {
				status.setText("Database connection established");
				//
				// Create tree node
				//
				serverNode = new DefaultMutableTreeNode(new ServerNodeObject(serverIP,username,password,serverIP, serverPort));
				dbTreeModel.setRoot(serverNode); 
				// The custom renderer is installed only once a real server node exists.
				// buildServerNode then works from serverNode and the still-open connection.
				dbTree.setCellRenderer(new DBTreeCellRenderer());
				PostgreSQLDataObject.buildServerNode (serverNode, conn);
				
				// The tree pane's title becomes the URL just used, centred on the top edge.
				treePane.setBorder(
						BorderFactory.createTitledBorder(
							BorderFactory.createLineBorder(Color.darkGray), 
							url, 
							TitledBorder.CENTER,
							TitledBorder.DEFAULT_POSITION));
				// Set before reload, so selection events fired from now on reach treeSingleSelect.
				isDBTreeLoaded = true; 
				dbTreeModel.reload();
				// Clears the welcome page or the previous node's details.
				editorPane.setText("");
				conn.close();
			}
		} catch (SQLException e) {
			// Only the first exception's message reaches the status area. The loop walks the
			// getNextException chain and prints each exception's message, SQL state and vendor
			// code to stderr.
			SQLException sqle = e;
			status.setText(sqle.getMessage());
			do {
				System.err.println("Exception occured:\n" +"Message: " + sqle.getMessage());
				System.err.println("SQL state: " + sqle.getSQLState());
				System.err.println("Vendor code: " + sqle.getErrorCode() + "\n" +"----------------------------");
				sqle = sqle.getNextException();
			} while(sqle!=null);
		}
	}
		
	//"refresh"ボタンを押したときの処理。ツリーの内容を更新
	public void refreshConnection(){
		// Save user's visible state of DB tree
		TreePath[] visibleTreePaths = new TreePath[dbTree.getRowCount()];
		// Records the path of every currently visible row, that is, every node whose ancestors are
		// expanded, before the tree is rebuilt. For example, visible rows root, A and A/B give
		// three paths.
		for(int i=0; i<visibleTreePaths.length; i++){
		visibleTreePaths[i] = dbTree.getPathForRow(i);
		}

		// Reads the fields exactly as the Connect path in actionPerformed does, so a refresh also
		// picks up an edited host, port or credentials.
		serverIP = serverIPInput.getText();
		serverPort = serverPortInput.getText();
		url = PostgreSQLDataObject.getDefaultDBURL(serverIP, serverPort);
		
		username = usernameInput.getText();
		char[] pw = passwordInput.getPassword();
		// If getPassword yields null, the previous password string is kept.
		if(pw != null){
			password = new String (pw); 
		}

		if((url == null)||(url.length() == 0)) {
			status.setText("Please specify a database URL ");
		} else {
			// openConnection replaces every node, so the saved paths are matched back to the new
			// rows by their text below.
			openConnection();
			// Expand nodes user has previously expanded
			for(int i=0; i<visibleTreePaths.length; i++){
				// Expanding the parent of each saved path re-opens what was open before. Saved
				// paths are in row order, so a parent is expanded before its children are looked
				// up. For saved root, A and A/B: root has no parent and gives -1; A expands root,
				// which makes A a row; A/B then expands A.
				int row = getParentRowToExpand (visibleTreePaths [i]);
				if (row != -1 && !dbTree.isExpanded(row)) {
					dbTree.expandRow(row);
				}
			}
			// The password string is dropped after the attempt. The next connect or refresh reads
			// it from the field again.
			password=null;
		}
	}

	/********************************************************************************/
	/* Find out what parent element needs to be expanded on DB Exploration JTree*/
	/********************************************************************************/
	public int getParentRowToExpand(TreePath treePath) {
	// Compares by toString because openConnection builds new node objects, so TreePath.equals with
	// the old path would not match the new row. Two paths match when their printed node lists are
	// equal. Returns -1 for a path without a parent, or for a parent that is not a current row.
	TreePath parentPath = treePath.getParentPath();
	if(parentPath == null){
	  return -1;
	}
	int parentRow = -1;
    // Each call scans the current rows, so row numbers shifted by earlier expansions in the
    // caller's loop are still found.
    for(int i=0;i<dbTree.getRowCount();i++) {
     if(parentPath.toString().equals(dbTree.getPathForRow(i).toString())) {
        parentRow = i;
        break;
     }
   }
   return parentRow;
  }

   /**
 	* トップのテキストフィールドのアクション処理
 	* @param e
 	*/
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Enter in any field behaves like Connect. This path and refreshConnection both take
		// serverIP and serverPort from the fields.
		if(source == serverIPInput || source == serverPortInput || source == usernameInput || source == passwordInput || source == connectButton) {
			// "Connect" button pressed or Enter in an input field
			serverIP = serverIPInput.getText();
			serverPort = serverPortInput.getText();
			url = PostgreSQLDataObject.getDefaultDBURL(serverIP, serverPort);
			username = usernameInput.getText();
			char[] pw = passwordInput.getPassword();
			if (pw != null) {
				password = new String(pw);
			}
			// A null or empty URL stops here with a prompt, before any connection attempt, and
			// leaves the password stored.
			if((url == null) || (url.length() == 0)) {
				status.setText("Please specify a database URL ");
				return;
			} else {
				openConnection();
				// As in refreshConnection, the stored password is cleared after each attempt,
				// whether it succeeded or not.
				password = null;
			}
	  } else if (source == refreshButton) {
		// Refresh button pressed
		refreshConnection();
	  }
	}
	
	/**
	 * ツリーノード選択時の処理
	 * @param e
	 */
	public void valueChanged(TreeSelectionEvent e) {
		TreePath[] paths = dbTree.getSelectionPaths();
		// Returns at once when nothing is selected.
		if(paths == null) return;
		String message = null;
	  
		if(message != null) {
			status.setText(message);
		}
	}

	/** 
	 * 選択されたノードが全て同じクラスかどうかチェック
	 * 
	 * In order for multiple selection to work,we need to check that
	 * all selected tree paths are of the same class type and we have a handler here for that.
	 * 
	 * @param treePaths ツリーパス
	 * @return 全てのノードのユーザーオブジェクトが同じクラスの場合、true
	 */
	public boolean isHomogeneousNodeSelection(TreePath[] treePaths){
		// Expects at least one path, because the first entry supplies the reference class. Every
		// other path is compared with it, and any one differing class makes the result false, for
		// example a String node selected together with a NodeObject node.
		boolean isHomogeneous=true;
		Object firstClass = ((DefaultMutableTreeNode)treePaths[0].getLastPathComponent()).getUserObject().getClass();
		for(int i=1;i<treePaths.length;i++) {
			if(!firstClass.equals(((DefaultMutableTreeNode)treePaths[i].getLastPathComponent()).getUserObject().getClass())){
				isHomogeneous=false;
			}
		}
		return isHomogeneous;
	}
 
  /** 
   * single click handler for DB tree
   */
  public void treeSingleClick(int row, TreePath path) {
  }

  /** 
   * double click handler for DB tree
   */
  public void treeDoubleClick(int row, TreePath path) {
  }

  /** 
   * single select handler for DB tree
   */
  public void treeSingleSelect(int row, TreePath path) {
    // getNodePropertyInHTML reads the selection from dbTree itself rather than from row and path.
    // A null result leaves the previous contents in the info pane.
    String htmlStr = PostgreSQLDataObject.getNodePropertyInHTML (this,dbTree);
    if(htmlStr != null){
    	editorPane.setText(htmlStr);
    }
  }
 
  /** 
   * popup trigger handler for DB tree
   */
  public void treePopupTrigger(int row, Component comp, int x, int y)   {
    // Records whether the clicked row already belongs to the selection.
    boolean rowSelected = false;
    int[] selectedRows  = dbTree.getSelectionRows();
    JPopupMenu popup = new JPopupMenu ();

    // Right-clicking a row outside the current selection replaces the selection with that row.
    // Right-clicking inside a multiple selection keeps it, so the menu applies to what is
    // highlighted. Changing the selection also fires TreeSelectionHandler, which refreshes the
    // info pane.
    if(row != -1) { //if row != -1
        if(selectedRows != null){
      	  // check to see that the current row is included in this array
      	  // if not, set the selection of rows to the particular row
      	  for(int i=0; i<selectedRows.length;i++){
      	    if(selectedRows[i]==row){
      	      rowSelected = true;
      	     }
          }
          // we checked that the row was not originally included, so now we select it
          if(!rowSelected){
		     dbTree.setSelectionRow(row);
	      }
      
        }else { //no rows selected
          dbTree.setSelectionRow(row);
        } //end of selectedRows != null
      // After the adjustment above, the selection holds at least the clicked row.
      int[] newSelectedRows = dbTree.getSelectionRows();
    
	    //
	    // Popup single selection
	    //
	    if(newSelectedRows.length == 1){
	        
	      TreePath treePath = dbTree.getPathForRow(row);
	      DefaultMutableTreeNode tempTreeNode =
	          (DefaultMutableTreeNode) treePath.getLastPathComponent();
	      Object userObject = tempTreeNode.getUserObject();
      
	      // A String user object, such as the "No database" placeholder root, gets the general
	      // menu. Anything else is cast to NodeObject.
	      if(userObject instanceof String){ //default action on root
	  	    defaultPanelPopup.show(comp,x,y);
	      }else{
	        NodeObject nodeObject = (NodeObject) userObject;
	        // The action list comes from the clicked node. Each "JSeparator" entry becomes a
	        // separator, and every other entry becomes a GenericAction whose label is also the
	        // action name passed to performAction.
	        String [] actionList = PostgreSQLDataObject.getPopupMenuNodeActionList(nodeObject);
	        for(int i=0;i<actionList.length;i++){
	          if(actionList[i].equals("JSeparator")){
	            popup.add(new JSeparator());
	          }else{
	            popup.add(new GenericAction(this, actionList[i]));
	          }
	        }
	        popup.show(comp, x, y);
	      }
	    
	    }else{
          //
	      //Popup multiple selection set popup
	      //
	    
	      //if tree node selection is homogeneous, show popup menu
	      if(isHomogeneousNodeSelection(dbTree.getSelectionPaths())){
			// gets the row selected on the JTree    
			TreePath treePath =dbTree.getPathForRow(row);
			// uses the row to get a treeNode
			DefaultMutableTreeNode tempTreeNode =(DefaultMutableTreeNode) treePath.getLastPathComponent();
			// gets the userObject associated with the treeNode
			Object userObject = tempTreeNode.getUserObject();
        	
			if(userObject instanceof String){ //default action on root
				defaultPanelPopup.show(comp, x, y);
			}else{
				NodeObject nodeObject = (NodeObject) userObject;
				// For a homogeneous multiple selection, the menu comes from the clicked row's node
				// using the multiple-node action list. Mixed selections fall back to
				// defaultPanelPopup.
				String [] actionList = PostgreSQLDataObject.getPopupMenuMultipleNodeActionList(nodeObject);
				for(int i=0;i<actionList.length;i++){
				  if(actionList[i].equals("JSeparator")){
				    popup.add(new JSeparator());
				  }else{
				    popup.add(new GenericAction(this, actionList[i]));
				  }
				}
				popup.show(comp, x, y);
			}
        } else{ //else not homogeneous tree path
        	defaultPanelPopup.show(comp, x, y);
        } //endIf for as to whether tree path is homogeneous
      }// end of if as to whether one or more rows are selected
    } else { // row == -1
      // no row selection - default upper action popup
      defaultPanelPopup.show(comp, x, y);
    } // end of row != -1
  }  

  /** 
   * Tree Mouse Handling class
   */
  static class TreeMouseHandler extends MouseAdapter {
    private Point start;
    private final DatabasePanel panel;
    TreeMouseHandler(DatabasePanel panel) {
      this.panel= panel;
    }
    /**
     * Popup triggers are checked on both press and release because platforms differ on which event
     * carries the trigger. A non-trigger press on a row is routed by click count, and counts above
     * two are ignored.
     */
    public void mousePressed(MouseEvent e) {
      int selRow = panel.dbTree.getRowForLocation(e.getX(), e.getY());
      TreePath selPath = panel.dbTree.getPathForLocation(e.getX(), e.getY());
      if (e.isPopupTrigger()){
        start = e.getPoint();
        panel.treePopupTrigger(selRow, (Component) e.getSource(), start.x, start.y);
        start = null;
      } else if(selRow != -1) {
          if(e.getClickCount() == 1){
              panel.treeSingleClick(selRow, selPath);
             }else if(e.getClickCount() == 2){
            panel.treeDoubleClick(selRow, selPath);
          } 
      }
    }

    public void mouseReleased(MouseEvent e) {
      if(e.isPopupTrigger()){
        start = e.getPoint();
        int selRow = panel.dbTree.getRowForLocation(e.getX(), e.getY());
        panel.treePopupTrigger(selRow, (Component) e.getSource(), start.x, start.y);
        start = null;
      }
    }
  }
  
  /** 
   * The generic action class
   */
  static class GenericAction extends AbstractAction {
	String name=null, actionType;
	private final DatabasePanel panel;
    
	public GenericAction(DatabasePanel panel, String name, String actionType){
		super(name);
	    this.panel= panel;
	    this.name = name;
	    this.actionType = actionType;
	}
    public GenericAction (DatabasePanel panel, String name){
		this (panel, name,null); 
	}
    public String getName(){
    	return name;
    }

    /**
     * Passes the menu item as the source, together with the action name, the tree and
     * refreshListener, so whatever the action does can trigger a refresh through RefreshAction.
     */
    public void actionPerformed(ActionEvent actionEvent){
      PostgreSQLDataObject.performAction(
    		  (Component)actionEvent.getSource(),
    		  name,panel.dbTree,
    		  panel.refreshListener);
    }
  }

  /**
   * Adapter that lets code holding only an ActionListener call refreshConnection on the panel.
   */
  static class RefreshAction extends AbstractAction {
    private final DatabasePanel panel;
	RefreshAction(DatabasePanel panel) {
      this.panel= panel;
    }

    public void actionPerformed(ActionEvent actionEvent){
      panel.refreshConnection();
    }
  }


  class TreeSelectionHandler implements TreeSelectionListener {
    /**
     * Does nothing until isDBTreeLoaded is true. A single selected row shows its properties
     * through treeSingleSelect; two or more selected rows clear the pane.
     */
    public void valueChanged(TreeSelectionEvent e){
      int[] selRows = dbTree.getSelectionRows();
      if(isDBTreeLoaded && (selRows != null)){
        if(selRows.length == 1) { //if single selection
            treeSingleSelect(selRows[0], dbTree.getSelectionPath());
        } else { //multiple selection
            editorPane.setText("");
        }
      }//end of dbTreeLoaded/selections not null
    }
  }
  
  class HyperlinkHandler implements HyperlinkListener {
    /**
     * Only activated links with an http URL are opened in the external browser. A null URL and any
     * other protocol, such as https or mailto, are ignored, and IO errors from the launcher are
     * swallowed.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
      if(e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)){
		try {
			if(e.getURL() == null){
				return;
			} else if(e.getURL().getProtocol().equals("http")){
			  BrowserLauncher.openURL (e.getURL().toString());
			}
		} catch (IOException ioe) {
		}
      }
      
    }
  }

  /** 
   * Generic mouse handling class
   */
  static class GenericMouseHandler extends MouseAdapter {
    private final DatabasePanel panel;

    GenericMouseHandler(DatabasePanel panel) {
      this.panel= panel;
    }

    public void mousePressed(MouseEvent e) {
      if(e.isPopupTrigger()){
        popupTrigger((Component) e.getSource(), e.getX(), e.getY());
      }
    }

    public void mouseReleased(MouseEvent e) {
      if(e.isPopupTrigger()){
        popupTrigger((Component) e.getSource(), e.getX(), e.getY());
      }
    }
    /**
     * Shows the general menu at the click point in the clicked component, whatever was under the
     * mouse.
     */
    public void popupTrigger(Component comp, int x, int y){
      panel.defaultPanelPopup.show(comp, x, y);
    }

  }
  
	/**
	 * クラスパス上のファイルの内容を文字列として読み込む
	 * 
	 * @param url String resource path
	 * @param language String language code ("ja" reads with JISAutoDetect)
	 */
	public String  getContentsStringFromFile(String url, String language){
		// Reads the resource at url through classLoader. For "ja" the JISAutoDetect charset lets
		// Java detect which Japanese encoding the file uses; otherwise the platform default
		// charset is used.
		String fileContentsStr = "";
		BufferedReader buffReader = null;
		try {
			if(language.equals("ja")){
				buffReader = new BufferedReader(new InputStreamReader(this.classLoader.getResource(url).openStream(),"JISAutoDetect"));
			}else{
				buffReader = new BufferedReader(new InputStreamReader(this.classLoader.getResource(url).openStream()));
			}
			String s;
			// If the stream reports nothing ready, the method falls through and returns the empty
			// string. Each line gets a "\n" appended, so a file holding "a\r\nb" comes back as
			// "a\nb\n".
			if(buffReader.ready()){
				while((s = buffReader.readLine()) != null){
					s = s + "\n";
					fileContentsStr += s;
				}
				//全体を返す
				return fileContentsStr;
			}
		}catch(IOException ioe){
		}finally{
			try{
				if(buffReader != null) buffReader.close();
			}catch(IOException ioe){
			}
		}
		// Reached when ready() was false or an IOException occurred. In the second case, the lines
		// read before the error are returned.
		return fileContentsStr;
	}
}
