/*
 * Builds a Swing window that sends REST requests and shows each request and its reply in an HTML
 * console. Packets hold an action, URL, auth type, auth string and JSON content, and live in named
 * folders inside one JSONObject that is read from restTestPackets.json and written back after each
 * change. Both folder combo boxes refresh their packet lists by re-selecting the current folder.
 * The Simple Send tab sends the edited packet once, and the Procedure tab runs the rows of
 * ProcedureTable, where Delay, GoTo and GoToAfter rows control timing and flow. Each Start Send
 * click sends on a new thread, which writes through one locked editor kit; bStopSend ends a
 * running procedure.
 */
package resttest;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.json.JSONException;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * main creates the window and keeps it in mainWindow, which the dialogs below use as their parent.
 */
public class RestTest extends JFrame {
	private static final long serialVersionUID = 1L;
	
	//Globale Flaggen zur Steuerung des laufenden Programmes
    static boolean bExit = false;
    /**
     * Stop Send writes it on the event thread, and the sending thread reads it in each loop test
     * of sendProcedure; volatile makes that write visible to the sender. sendProcedure sets it
     * back to false when it starts, so a stop pressed earlier does not cancel the next run.
     */
    static volatile boolean bStopSend = false; // dauerhaftes senden stoppen
    
    //Widgets um entsprechende Buttons, Buttonaktionen und Zählwerte global in der klasse zu öffnetlich um von anderen Funktione wie senden vom Packet darauf zugreifen zu können
    static JTextArea inputData;
    JButton delButtonData;
    JButton storeButtonData;
    JButton sendButton;
    JButton sendPermanentStop;
    static JTextPane consoleOut;
    static HTMLEditorKit kitHtml;
    /**
     * Console document. Every insertHTML call passes it with its current length, and after output
     * the caret is moved to its length so the console scrolls to the newest line.
     */
    static HTMLDocument docHtml;
    /**
     * Count of sent requests, kept as text. Senders parse it, add one and write it back while
     * holding this field's lock, so two sending threads cannot both read the same value and lose a
     * step. Clear count sets it back to "0".
     */
    static JTextField sendPacketCount;

    /**
     * The packet list, folder combo and list without the Proc suffix belong to the Simple Send
     * tab. The Proc ones belong to the Procedure tab, whose combo also holds the DefaultPackets
     * entry for the built-in steps.
     */
    private DefaultListModel<String> listPacket;
    private JComboBox<String> selectTarget;
    private JList<String> list;
    private DefaultListModel<String> listPacketProc;
    private JComboBox<String> selectTargetProc;
    private JList<String> listProc;
    
    //ABSCHNITT FÜR AUFSETZT DER VARIABLEN       
    private String defaultPacketName = "DefaultPackets";
    //Defaultwerte für die Variablen zum start der anwendung
	public String localDefaultLookAndFeelDesign="SystemLook";
    /**
     * Values used at start when restTestConfig.json has no such key, and again by
     * revertRestSendConfig to reset the widgets.
     */
    public String localDefaultActionSendPacket="GET";
    public String localDefaultUrlSendPacket="";
    public String localDefaultAuthSendPacket="NONE";
    public String localDefaultAuthStringSendPacket="";
    public String localDefaultLastSendPacket="";
    public String localDefaultVariable1SendPacket="";
    public String localDefaultVariable2SendPacket="";
    public String localDefaultVariable3SendPacket="";
    
    //Variablen für das speichern der Daten
    public String localLookAndFeelDesign = localDefaultLookAndFeelDesign;
    /**
     * Start-up values. loadRestSendConfig overwrites each one found in the config file before the
     * constructor copies them into the widgets. storeRestSendConfig later reads the widgets rather
     * than these fields, except for the look and feel.
     */
    public String localActionSendPacket=localDefaultActionSendPacket;
    public String localUrlSendPacket=localDefaultUrlSendPacket;
    public String localAuthSendPacket=localDefaultAuthSendPacket;
    public String localAuthStringSendPacket=localDefaultAuthStringSendPacket;
    public String localLastSendPacket=localDefaultLastSendPacket;
    public String localVariable1SendPacket =localDefaultVariable1SendPacket;
    public String localVariable2SendPacket =localDefaultVariable2SendPacket;
    public String localVariable3SendPacket =localDefaultVariable3SendPacket;
    
    private JTextField jTextFieldUrl;
    private JComboBox<String> comboBoxAction;
	private JComboBox<String> comboBoxAuth;
	private JTextField jTextFieldAuthString;
    /**
     * Kept as a field because the Create and Abort listeners are built before the pane exists and
     * must reach it to close the dialog; a local variable could not be used there before it is
     * assigned.
     */
    private JOptionPane paneCreatePacket;

	/**
	 * Built-in procedure steps with their preset value1 and value2 as strings; null marks a step
	 * without a second value. updatePacketList lists these names when DefaultPackets is chosen,
	 * and Add Packet copies both values into the new row. Example: adding GoToAfter gives value1
	 * "0", the target row, and value2 "10", the count that sendProcedure counts down.
	 */
	private static HashMap<String, List<String>> defaultPackets = new HashMap<String, List<String>>() {
		private static final long serialVersionUID = 1L;
		{
		    put("Delay", Arrays.asList("100",null));
		    put("GoTo", Arrays.asList("0",null));
		    put("GoToAfter", Arrays.asList("0","10"));
		}
	};
	
	/**
	 * Each Start Send click replaces it, so a click while an earlier send still runs starts a
	 * second thread beside the first.
	 */
	private Thread runningThread;
	private static RestTest mainWindow;
	private JButton buttonDeleteFolder;
	private JButton buttonCreateFile;
	private JButton buttonDeleteFile;
	private JTextField jTextFieldVar1;
	private JTextField jTextFieldVar2;
	private JTextField jTextFieldVar3;
    
    /**
     * Holds the five stored fields of one packet; getPacket fills it from the folder's JSON
     * object, and the Simple Send and Procedure tabs read it.
     */
    public static class restPacket{
    	String action;
    	String url;
    	String auth;
    	String authString;
    	String content;
    }
	
    //class im JSON Format für das Speichern und Lesen der Packete     
    JSONObject jsonObjectMain;
    
    
    //====================================================================================================================================    
    // Hauptfunktion
    //====================================================================================================================================
    public static void main(String[] args) throws Exception{
    	// The constructor builds every panel and reads both JSON files, and the frame appears only
    	// after that.
    	mainWindow = new RestTest();
        mainWindow.setVisible(true);    
    }

    //====================================================================================================================================    
    // Grafig Oberfläche für das setzten der Packet und Konfiguration
    //====================================================================================================================================
    public RestTest() throws IOException{
        // Order matters here. The config is loaded before any widget is built because the start
        // texts come from the local fields, and readJson runs only at the end, once both folder
        // combos, their listeners and the buttons those listeners switch all exist.
        super( "RestTest" );
        
        // Hauptlayout für das Gesamte Fenster
        this.setLayout(new BorderLayout());
        
        // Lade die Default Variablen
        loadRestSendConfig();
        
        // Schriftart auf ganze GUI anwenden
        MenuBar.setFont(this, "font/VarelaRound-Regular.ttf");
        
        // Lookandfeel für gesamte GUI festlegen
        MenuBar.initLookAndFeel(this);
        // Uses the look and feel name loaded from restTestConfig.json, or "SystemLook" if the file
        // has none; updateComponentTreeUI restyles the frame afterwards.
        MenuBar.setLookAndFeel(localLookAndFeelDesign);
        SwingUtilities.updateComponentTreeUI(this); 
        
        //Icons für Buttons vorladen
        ImageIcon imageDelete = new ImageIcon(getClass().getResource("Images/edit-delete-2.png"));
        // Icons are read from the Images folder beside this class on the class path. imageDelete
        // is reused by every clear and delete button below.
        ImageIcon imageSave = new ImageIcon(getClass().getResource("Images/document-export.png"));
        
        // Erzeuge Menubar für die Configfenster
        MenuBar.menuBarGet();
        
        //Haupt Panels in Tabs
        //---------------------------------------------------------------------
        //Panels für den Einzelnen sendentabs
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout());
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout());
        
        //Icons für tabbed pane
        ImageIcon imageTitleTab1 = new ImageIcon(getClass().getResource("Images/go-next-8.png"));
        ImageIcon imageTitleTab2 = new ImageIcon(getClass().getResource("Images/format-justify-fill-5.png"));

        // Tab index 0 is Simple Send and index 1 is Procedure. Start Send chooses what to run from
        // the selected index, so this tab order decides the send mode.
        JTabbedPane tpane = new JTabbedPane();     
        tpane.addTab("Simple Send", imageTitleTab1, panel1,
                "Send single REST packets");
        tpane.addTab("Procedure", imageTitleTab2, panel2,
                "Create a procedure to send different REST packets");
        
      //Widgets im selected Packet Bereich
        //---------------------------------------------------------------------
        // Gesamtübersicht des linken Drittfensters der Packets
        JPanel packetBorderPanel = new JPanel();
        packetBorderPanel.setLayout(new BorderLayout());

        // Kompletter Bereich der Packet Selection
        JPanel  sendArea = new JPanel();
        sendArea.setLayout(new BorderLayout());
        
        // Bereich der Variablen
        JPanel packetAreaVariable = new JPanel();
        
        // The three variable fields fill the placeholders {{var1}}, {{var2}} and {{var3}} in the
        // URL, content and auth string. sendRestPacket reads them as it builds each request, so an
        // edit made while a procedure runs applies from the next request on.
        packetAreaVariable.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Variables"));
        packetAreaVariable.setLayout(new BoxLayout(packetAreaVariable,BoxLayout.Y_AXIS));
        
        // Anlegen der Bereichen der Variablen 1
        JPanel jPanelVar1 = new JPanel();
        jPanelVar1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelVar1.add(new JLabel("Variable 1 {{var1}}"),0);
        jTextFieldVar1 = new JTextField();
        jTextFieldVar1.setColumns(20);
        jPanelVar1.add(jTextFieldVar1);
        JButton jButtonDelVar1 = new JButton(imageDelete);
        jButtonDelVar1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				jTextFieldVar1.setText("");
			}
        });
        jPanelVar1.add(jButtonDelVar1);
        packetAreaVariable.add(jPanelVar1);
        // The start text comes from the config key variable1, and likewise variable2 and variable3
        // below.
        jTextFieldVar1.setText(localVariable1SendPacket);
        
        // Anlegen der Bereichen der Variablen 2
        JPanel jPanelVar2 = new JPanel();
        jPanelVar2.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelVar2.add(new JLabel("Variable 2 {{var2}}"),0);
        jTextFieldVar2 = new JTextField();
        jTextFieldVar2.setColumns(20);
        jPanelVar2.add(jTextFieldVar2);
        JButton jButtonDelVar2 = new JButton(imageDelete);
        jButtonDelVar2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				jTextFieldVar2.setText("");
			}
        });
        jPanelVar2.add(jButtonDelVar2);
        packetAreaVariable.add(jPanelVar2);
        jTextFieldVar2.setText(localVariable2SendPacket);
        
        // Anlegen der Bereichen der Variablen 3
        JPanel jPanelVar3 = new JPanel();
        jPanelVar3.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelVar3.add(new JLabel("Variable 3 {{var3}}"),0);
        jTextFieldVar3 = new JTextField();
        jTextFieldVar3.setColumns(20);
        jPanelVar3.add(jTextFieldVar3);
        JButton jButtonDelVar3 = new JButton(imageDelete);
        jButtonDelVar3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				jTextFieldVar3.setText("");
			}
        });
        jPanelVar3.add(jButtonDelVar3);
        packetAreaVariable.add(jPanelVar3);
        jTextFieldVar3.setText(localVariable3SendPacket);

        // Bereich der Variablen hinzufügen an Sendbereich
        sendArea.add(packetAreaVariable, BorderLayout.SOUTH);
        
        // Bereich der Packetselection
        JPanel  packetSelectArea = new JPanel();
        packetSelectArea.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Manage packages"));
        packetSelectArea.setLayout(new BorderLayout());
        
        // Haupt listbox für die Packetselection
        listPacket = new DefaultListModel<String>();
        list = new JList<>(listPacket);
        // Only one packet at a time can be chosen, because the fields below show one packet.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(0);
        list.setVisibleRowCount(10);
        JScrollPane listScrollPane = new JScrollPane(list);
        list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Skips the in-between events of a mouse drag, and the null selection left when
				// the list is cleared on a folder change, so getPacket is only asked for a key
				// that is listed.
				if (!event.getValueIsAdjusting() && list.getSelectedValue() != null) {
					String selectedValue= list.getSelectedValue();
					String selectedMainValue= selectTarget.getSelectedItem().toString();
					restPacket packetValues = getPacket(selectedMainValue, selectedValue);
					jTextFieldUrl.setText(packetValues.url);
					// This call also runs the auth combo's listener, which empties the auth string
					// field for NONE. The stored string is written after it, so it is shown even
					// then.
					comboBoxAuth.setSelectedItem(packetValues.auth);
					if(packetValues.auth.equals("BEARER")) {
						jTextFieldAuthString.setEditable(true);
					}
					else {
						jTextFieldAuthString.setEditable(false);
					}
					jTextFieldAuthString.setText(packetValues.authString);
					inputData.setText(packetValues.content);
					// This call also runs the action combo's listener, which hides and empties the
					// content for GET and DELETE; the same rule is applied once more here, after
					// the content has been set.
					comboBoxAction.setSelectedItem(packetValues.action);
					if(packetValues.action.equals("GET") || packetValues.action.equals("DELETE")) {
						inputData.setText("");
						inputData.setVisible(false);
					}
					else {
						inputData.setVisible(true);
					}
				}
			}
        });
        packetSelectArea.add(BorderLayout.CENTER,listScrollPane);
       
        // Hauptcombobox für die Wahl des Mainfolder
    	SortedComboBoxModel<String> model = new SortedComboBoxModel<String>();
        selectTarget = new JComboBox<String>(model);
        // Runs on every selection, also when the current folder is selected again, because
        // JComboBox fires an action event even if the item did not change; the edit methods below
        // use this to refresh the list. A null item means no folder is left, so the list is
        // emptied and the folder and packet buttons are disabled.
        selectTarget.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	if(selectTarget.getSelectedItem()!=null) {
                	String selectedValue= selectTarget.getSelectedItem().toString();
                	updatePacketList(selectedValue, listPacket);
                	buttonDeleteFolder.setEnabled(true);
                	buttonCreateFile.setEnabled(true);
                	buttonDeleteFile.setEnabled(true);
            	}
            	else {
            		listPacket.clear();
            		buttonDeleteFolder.setEnabled(false);
                	buttonCreateFile.setEnabled(false);
                	buttonDeleteFile.setEnabled(false);
            	}
            }
        });
        packetSelectArea.add(BorderLayout.NORTH,selectTarget);
       
        // Button im unteren Bereich des Packetbereichs
        JPanel packetChangeArea = new JPanel();
        packetChangeArea.setLayout(new GridBagLayout());
		GridBagConstraints cPacketChangeArea = new GridBagConstraints();
		cPacketChangeArea.fill = GridBagConstraints.HORIZONTAL;
		
		//Icons für Buttons vorladen
        ImageIcon imageNewFolder = new ImageIcon(getClass().getResource("Images/folder-new-7.png"));
        ImageIcon imageNewFile = new ImageIcon(getClass().getResource("Images/file.png"));
        
        // Button für anlegen eines neuen Ordners
        JButton buttonCreateFolder = new JButton("Folder", imageNewFolder);
        cPacketChangeArea.weightx = 0.5;
        cPacketChangeArea.fill = GridBagConstraints.HORIZONTAL;
        cPacketChangeArea.gridx = 0;
        packetChangeArea.add(buttonCreateFolder,cPacketChangeArea);
        buttonCreateFolder.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// The dialog returns null when cancelled. The name goes to addJsonKey, which
				// decides whether a folder is made.
				String name = JOptionPane.showInputDialog(mainWindow, "Define a name of the new folder",
						null);
				
				addJsonKey(name);
			}
        });
        
        // Button für löschen des Ordners
        buttonDeleteFolder = new JButton("Folder", imageDelete);
        cPacketChangeArea.weightx = 0.5;
        cPacketChangeArea.fill = GridBagConstraints.HORIZONTAL;
        cPacketChangeArea.gridx = 1;
        packetChangeArea.add(buttonDeleteFolder,cPacketChangeArea);
        buttonDeleteFolder.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				int input = JOptionPane.showConfirmDialog(mainWindow, "Do you realy whant to delet teh folder ("+ selectTarget.getSelectedItem() + ")", "Delete folder", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
				// Cancel or closing the dialog leaves the folder in place.
				if(input==JOptionPane.OK_OPTION) {
					removeJsonKey();
				}
			}
        });
        
        // Button für anlegen eines neuen Packets
        buttonCreateFile = new JButton("Packet", imageNewFile);
        cPacketChangeArea.weightx = 0.5;
        cPacketChangeArea.fill = GridBagConstraints.HORIZONTAL;
        cPacketChangeArea.gridx = 2;
        packetChangeArea.add(buttonCreateFile,cPacketChangeArea);
        buttonCreateFile.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent ev) {
				// A separate editor is built on each click, so the dialog always starts at GET and
				// NONE with an empty URL and hidden content; it does not copy the Simple Send
				// fields.
				String[] comboBoxListeAction = { "GET", "POST", "PUT", "DELETE"};
			    JComboBox<String> comboBoxAction = new JComboBox<String>(comboBoxListeAction);
			    JTextField url = new JTextField();
			    String[] comboBoxListeAuthentication = { "NONE", "BEARER"};
			    JComboBox<String> comboBoxAuthentication = new JComboBox<String>(comboBoxListeAuthentication);
			    JTextField packetAuthentication = new JTextField();
			    // Starts disabled because NONE is the first authentication item.
			    packetAuthentication.setEnabled(false);
			    JTextArea packetValue = new JTextArea(10,45);
			    JScrollPane sp = new JScrollPane( packetValue );
			    packetValue.setLineWrap( true );
			    packetValue.setWrapStyleWord( true );
			    // Hidden because GET, the first action, sends no body.
			    packetValue.setVisible(false);
			    comboBoxAction.addActionListener(new ActionListener()
		        {
		            public void actionPerformed(ActionEvent e)
		            {
		            	if(comboBoxAction.getSelectedItem().equals("GET") || comboBoxAction.getSelectedItem().equals("DELETE")) {
		                	packetValue.setText("");
		                	packetValue.setVisible(false);
		            	}
		            	else {
		            		packetValue.setVisible(true);
		            	}
		
		            }
		        });
			    comboBoxAuthentication.addActionListener(new ActionListener()
		        {
		            public void actionPerformed(ActionEvent e)
		            {
		            	if(comboBoxAuthentication.getSelectedItem().equals("NONE")) {
		                	packetAuthentication.setEnabled(false);
		            	}
		            	else {
		            		packetAuthentication.setEnabled(true);
		            	}
		
		            }
		        });
			    // JOptionPane stacks these label and component pairs in order as the body of the
			    // dialog.
			    Object[] message = {
			    	    "Action:", comboBoxAction,
			    	    "URL:", url,
			    	    "Authentication:", comboBoxAuthentication,
			    	    "Authentication string:", packetAuthentication,
			    	    "Content (json):", sp
			    	};
			    
			    JButton buttonCreate = new JButton("Create");
			    JButton buttonAbort = new JButton("Abort");
			    buttonCreate.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// An empty URL shows a hint and does not set the pane value, so the dialog
						// stays open with its inputs.
						if(url.getText().equals("")){
							JOptionPane.showMessageDialog(mainWindow, "The value of the URL cannot be empty",
									"Info", JOptionPane.INFORMATION_MESSAGE);
						}
						else {
							addJsonPacket(url.getText(),comboBoxAction.getSelectedItem().toString(),comboBoxAuthentication.getSelectedItem().toString(), packetAuthentication.getText(), packetValue.getText());
							// Setting the value closes the dialog that createDialog made, which
							// lets dialog.show() below return.
							paneCreatePacket.setValue(JOptionPane.OK_OPTION);
						}
					}
			    });
		    	buttonAbort.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						paneCreatePacket.setValue(JOptionPane.CANCEL_OPTION);
					}
			    });
			    
			    // The two buttons replace the standard option buttons, so the pane closes only
			    // through their setValue calls or the window's close box.
			    paneCreatePacket = new JOptionPane( message, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
	                    null, new Object[] {buttonCreate, buttonAbort}, null);
			    paneCreatePacket.setInitialValue(null);
			    paneCreatePacket.setComponentOrientation(mainWindow.getComponentOrientation());

			    JDialog dialog = paneCreatePacket.createDialog(mainWindow, "Create packet");
			    paneCreatePacket.selectInitialValue();

			    // The dialog from createDialog is modal, so show() blocks here and dispose runs
			    // only after the dialog has closed.
			    dialog.show();
			    dialog.dispose();
			}
			    
        });
        
        // Button für löschen eines Packets
        buttonDeleteFile = new JButton("Packet", imageDelete);
        cPacketChangeArea.weightx = 0.5;
        cPacketChangeArea.fill = GridBagConstraints.HORIZONTAL;
        cPacketChangeArea.gridx = 3;
        packetChangeArea.add(buttonDeleteFile,cPacketChangeArea);
        buttonDeleteFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// A packet must be selected, because removeJsonPacket deletes the selected list
				// entry.
				if(list.getSelectedValue()==null) {
					JOptionPane.showMessageDialog(mainWindow, "No packet selected",
							"Info", JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					int input = JOptionPane.showConfirmDialog(mainWindow, "Do you realy whant to delet teh packet ("+ list.getSelectedValue() + ")", "Delete packet", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
					if(input==JOptionPane.OK_OPTION) {
						removeJsonPacket();
					}
				}
			}
        });
        packetSelectArea.add(BorderLayout.SOUTH,packetChangeArea);

        sendArea.add(packetSelectArea, BorderLayout.NORTH);

        packetBorderPanel.add(BorderLayout.NORTH, sendArea);
        
        // Ein Bereich Packetanzeige und änderungsbereich
        JPanel packetArea = new JPanel();
        packetArea.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Send packet"));
        packetArea.setLayout(new BoxLayout(packetArea,BoxLayout.Y_AXIS));
        
        // Bereich der Action einstellung
        JPanel jPanelAction = new JPanel();
        jPanelAction.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelAction.add(new JLabel("Action:"),0);
        String[] comboBoxListeAction = { "GET", "POST", "PUT", "DELETE"};
        comboBoxAction = new JComboBox<String>(comboBoxListeAction);
        comboBoxAction.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	// Also fired by setSelectedItem from the packet list and at start-up. GET and
            	// DELETE send no body, so the content is emptied as well as hidden, and no earlier
            	// POST body stays behind.
            	if(comboBoxAction.getSelectedItem().equals("GET") || comboBoxAction.getSelectedItem().equals("DELETE")) {
                	inputData.setText("");
                	inputData.setVisible(false);
            	}
            	else {
            		inputData.setVisible(true);
            	}

            }
        });
        jPanelAction.add(comboBoxAction);
        packetArea.add(jPanelAction);
        
        // Bereich der URL einstellung
        JPanel jPanelUrl = new JPanel();
        jPanelUrl.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelUrl.add(new JLabel("URL:"),0);
        jTextFieldUrl = new JTextField();
        jTextFieldUrl.setColumns(27);
        jPanelUrl.add(jTextFieldUrl);
        JButton jButtonDelUrl = new JButton(imageDelete);
        jButtonDelUrl.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				jTextFieldUrl.setText("");
			}
        });
        jTextFieldUrl.setText(localUrlSendPacket);
        jPanelUrl.add(jButtonDelUrl);
        packetArea.add(jPanelUrl);
        
        // Bereich der Authentication einstellung
        JPanel jPanelAuth = new JPanel();
        jPanelAuth.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelAuth.add(new JLabel("Authentication:"),0);
        String[] comboBoxListeAuth = { "NONE", "BEARER"};
        comboBoxAuth = new JComboBox<String>(comboBoxListeAuth);
        comboBoxAuth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	// Switching to NONE clears the auth string, so going back to BEARER means typing
            	// the token again.
            	if(comboBoxAuth.getSelectedItem().equals("NONE")) {
                	jTextFieldAuthString.setEditable(false);
                	jTextFieldAuthString.setText("");
            	}
            	else {
            		jTextFieldAuthString.setEditable(true);
            	}

            }
        });
        jPanelAuth.add(comboBoxAuth);
        packetArea.add(jPanelAuth);
        
        // Bereich der Authentication-String einstellung
        JPanel jPanelAuthString = new JPanel();
        jPanelAuthString.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanelAuthString.add(new JLabel("Authentication:"),0);
        jTextFieldAuthString = new JTextField();
        jTextFieldAuthString.setColumns(21);
        jPanelAuthString.add(jTextFieldAuthString);
        JButton jButtonDelAuthString = new JButton(imageDelete);
        jButtonDelAuthString.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				jTextFieldAuthString.setText("");
			}
        });
        jTextFieldAuthString.setText(localAuthStringSendPacket);
        jPanelAuthString.add(jButtonDelAuthString);
        packetArea.add(jPanelAuthString);
        
        // Bereich der Packet einstellung
        JPanel jPanelContent = new JPanel();
        jPanelContent.setLayout(new FlowLayout(FlowLayout.LEFT));
        inputData = new JTextArea(5,30);
        JScrollPane inputDataSp = new JScrollPane( inputData );
        inputData.setLineWrap( true );
        inputData.setWrapStyleWord( true );
        // The start text is the content saved under lastSendPacket.
        inputData.setText(localLastSendPacket);
        jPanelContent.add(inputDataSp);
        
        // Panels für Bereich der Packetbuttonansicht
        JPanel packetAreaButtons = new JPanel();
        packetAreaButtons.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

        delButtonData = new JButton(imageDelete);
        delButtonData.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				inputData.setText("");
			}
        });
		c.gridx = 0;
		c.gridy = 0;
        packetAreaButtons.add(delButtonData, c);

        storeButtonData = new JButton(imageSave);
        storeButtonData.setToolTipText("Store to the selected Packet");
        storeButtonData.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				if(list.getSelectedValue()==null) {
					JOptionPane.showMessageDialog(mainWindow, "No packet selected",
							"Info", JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					// Overwrites the selected packet. The key is rebuilt from action and URL, so
					// changing either stores the packet under a new name, as changeJsonPacket
					// shows.
					if(jTextFieldUrl.getText().equals("")){
						JOptionPane.showMessageDialog(mainWindow, "The value of the URL cannot be empty",
								"Info", JOptionPane.INFORMATION_MESSAGE);
					}
					else {
						changeJsonPacket(jTextFieldUrl.getText(),comboBoxAction.getSelectedItem().toString(),comboBoxAuth.getSelectedItem().toString(),jTextFieldAuthString.getText(), inputData.getText());				
					}
				}
			}
        });
        c.gridx = 0;
        c.gridy = 1;
        packetAreaButtons.add(storeButtonData, c);
        
        jPanelContent.add(packetAreaButtons);
        packetArea.add(jPanelContent);
        packetBorderPanel.add(BorderLayout.CENTER, packetArea);
        
		// Set only now because both combo listeners use inputData and jTextFieldAuthString, which
		// exist only from here on.
		comboBoxAction.setSelectedItem(localActionSendPacket);
		comboBoxAuth.setSelectedItem(localAuthSendPacket);

        panel1.add(BorderLayout.CENTER, packetBorderPanel);
        //---------------------------------------------------------------------
        // Procedur start
        //---------------------------------------------------------------------
        // Gesamtübersicht des linken Drittfensters der Packets
        JPanel packetBorderPanelProc = new JPanel();
        packetBorderPanelProc.setLayout(new BorderLayout());

        // Kompletter Bereich der Packet Selection
        JPanel  sendAreaProc = new JPanel();
        sendAreaProc.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Select packet"));
        sendAreaProc.setLayout(new BorderLayout());
        
        // Bereich der Packetselection
        JPanel  packetSelectAreaProc = new JPanel();
        packetSelectAreaProc.setLayout(new BorderLayout());
        
        // Haupt listbox für die Packetselection
        listPacketProc = new DefaultListModel<String>();
        listProc = new JList<>(listPacketProc);
        listProc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listProc.setSelectedIndex(0);
        listProc.setVisibleRowCount(9);
        JScrollPane listScrollPaneProc = new JScrollPane(listProc);
        packetSelectAreaProc.add(BorderLayout.SOUTH,listScrollPaneProc);
       
        // Hauptcombobox für die Wahl des Mainfolder
    	SortedComboBoxModel<String> modelProc = new SortedComboBoxModel<String>();
        selectTargetProc = new JComboBox<String>(modelProc);
        // DefaultPackets is added before the listener is attached, so the list stays empty until
        // setSelectedIndex(0) below fires the listener and fills in the built-in steps.
        selectTargetProc.addItem(defaultPacketName);
        selectTargetProc.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	if(selectTargetProc.getSelectedItem()!=null) {
                	String selectedValue= selectTargetProc.getSelectedItem().toString();
                	updatePacketList(selectedValue, listPacketProc);
            	}
            	else {
            		listPacketProc.clear();
            	}
            }
        });
        selectTargetProc.setSelectedIndex(0);
        packetSelectAreaProc.add(BorderLayout.NORTH,selectTargetProc);
        
        sendAreaProc.add(BorderLayout.CENTER, packetSelectAreaProc);
        
        ImageIcon addPacketIcon = new ImageIcon(getClass().getResource("Images/build.png"));
        
        // Button für das Hinzufügen eines Packets zur Prozedur
        JButton addPacket = new JButton("Add Packet", addPacketIcon);
        addPacket.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// Nothing is added when no list entry is selected.
				if(listProc.getSelectedValue()!=null) {
					String selectedValue= listProc.getSelectedValue();
					String selectedMainValue= selectTargetProc.getSelectedItem().toString();
					String action = null;
					String url = null;
					String auth = null;
					String authStr = null;
					String packet = null;
					String value1 = null;
					String value2 = null;
					// A built-in step carries its name as the action and its preset values, with
					// no URL. A stored packet carries its fields and no values. sendProcedure
					// later tells the two apart by the action text alone.
					if(selectedMainValue.equals(defaultPacketName)) {
						action= selectedValue;
						value1 = defaultPackets.get(selectedValue).get(0);
						value2 = defaultPackets.get(selectedValue).get(1);
					}
					else{
						restPacket packetValues = getPacket(selectedMainValue, selectedValue);
						action = packetValues.action;
						url = packetValues.url;
						auth = packetValues.auth;
						authStr = packetValues.authString;
						packet = packetValues.content;
					}
					// The argument order matches the one used by loadRestSendConfigProcedure when
					// saved rows are restored.
					ProcedureTable.addRowToTable(action, url, auth, authStr, packet, value1, value2);
				}
			}
        });
        sendAreaProc.add(BorderLayout.SOUTH, addPacket);
        
        packetBorderPanelProc.add(BorderLayout.NORTH, sendAreaProc);
        
        // Bereich der Prozedurtabelle
        JPanel procedureArea = new JPanel();
        procedureArea.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Procedure"));
        procedureArea.setLayout(new BorderLayout());
        
        ProcedureTable.addTable(procedureArea);
        
        loadRestSendConfigProcedure();
        
        packetBorderPanelProc.add(BorderLayout.CENTER, procedureArea);
        
       
        // Button im unteren Bereich des Prozedurbereichs
        JPanel procButtonArea = new JPanel();
        procButtonArea.setLayout(new GridBagLayout());
		GridBagConstraints cProcButtonArea = new GridBagConstraints();
		cProcButtonArea.fill = GridBagConstraints.HORIZONTAL;
		
		//Icons für Buttons vorladen
        ImageIcon deletePacketIcon = new ImageIcon(getClass().getResource("Images/view-remove.png"));
        ImageIcon movePacketUpIcon = new ImageIcon(getClass().getResource("Images/up.png"));
        
        // Button für löschen eines Packets
        JButton deletePacket = new JButton("Delete Packet", deletePacketIcon);
        cProcButtonArea.weightx = 0.5;
        cProcButtonArea.fill = GridBagConstraints.HORIZONTAL;
        cProcButtonArea.gridx = 0;
        procButtonArea.add(deletePacket,cProcButtonArea);
        deletePacket.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				ProcedureTable.deleteRow();
			}
        });

        // Button für das Verschieben eines Packets nach unten
        JButton moveDownPacket = new JButton("Move Packet", addPacketIcon);
        cProcButtonArea.weightx = 0.5;
        cProcButtonArea.fill = GridBagConstraints.HORIZONTAL;
        cProcButtonArea.gridx = 1;
        procButtonArea.add(moveDownPacket,cProcButtonArea);
        moveDownPacket.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				ProcedureTable.moveRowDown();
			}
        });

        // Button für das Verschieben eines Packets nach oben
        JButton moveUpPacket = new JButton("Move Packet", movePacketUpIcon);
        cProcButtonArea.weightx = 0.5;
        cProcButtonArea.fill = GridBagConstraints.HORIZONTAL;
        cProcButtonArea.gridx = 2;
        procButtonArea.add(moveUpPacket,cProcButtonArea);
        moveUpPacket.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				ProcedureTable.moveRowUp();
			}
        });

        packetBorderPanelProc.add(BorderLayout.SOUTH, procButtonArea);
        
        panel2.add(BorderLayout.CENTER, packetBorderPanelProc);
        //---------------------------------------------------------------------
        // Prozedur ende
        //---------------------------------------------------------------------
        
        //---------------------------------------------------------------------
        // Received start
        //---------------------------------------------------------------------

        // Fensterbereich der Received
        JPanel receivedBorderPanel = new JPanel();
        // The title colours match the console lines: orange for what is sent and for DELAY and
        // GOTO notes, green for RECEIVED.
        receivedBorderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "<html><body><b style=\"color:orange; font-size: 10px;\">Send</b> / <b style=\"color:green; font-size: 10px;\">Received</b> Packets</body></html>"));
        receivedBorderPanel.setLayout( new BorderLayout( ));

        // Konsolenbereich für die Received Packets
        consoleOut = new JTextPane();
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(consoleOut);
        consoleOut.setBackground(Color.BLACK);
        consoleOut.repaint();
        consoleOut.setForeground(Color.WHITE) ;
        consoleOut.setEditable(false);
        consoleOut.setContentType("text/html");
        
        // The sending threads write their lines through this kit and move the caret while Clear
        // console empties the console on the event thread, so all hold the kit's lock. Every line
        // is appended, so it goes to the end of what the console holds once the lock is taken,
        // not to the length read before.
        kitHtml = new HTMLEditorKit() {
			private static final long serialVersionUID = 1L;

			public synchronized void insertHTML(HTMLDocument doc, int offset, String html, int popDepth, int pushDepth, HTML.Tag insertTag) throws BadLocationException, IOException {
				super.insertHTML(doc, doc.getLength(), html, popDepth, pushDepth, insertTag);
			}
        };
        docHtml = new HTMLDocument();
        consoleOut.setEditorKit(kitHtml);
        // The document is set after the kit, so the console shows docHtml, the same object the
        // send methods pass to insertHTML.
        consoleOut.setDocument(docHtml);

        receivedBorderPanel.add(scrollPane);
        
        // Buttonbereiche für die Received Packets
        JPanel receivedCountBorderPanel = new JPanel();
        receivedCountBorderPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        //ABSCHNITT FÜR DIE ERZEUGUNG DER BUTTONPRELOAD
        ImageIcon imageStartSend = new ImageIcon(getClass().getResource("Images/system-switch-user-3.png"));

        // Button für die belegung von Send Start
        receivedCountBorderPanel.add(sendButton = new JButton( "Start Send", imageStartSend));
        sendButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed( ActionEvent ev ) {
				// Sending runs off the event thread so the window stays usable while requests wait
				// for replies.
				runningThread = new Thread() {
				    public void run() {
				    	// The tab is read when the thread starts running, right after the click.
				    	if(tpane.getSelectedIndex()==0) {
				    		sendSinglePacket();
				    	}
				    	else {
				    		sendProcedure();
				    	}
				    }
				};
				runningThread.start();
            }
        });
        
        ImageIcon imageStopSend = new ImageIcon(getClass().getResource("Images/system-log-out-6.png"));

        // Button für die belegung von Send Stop
        receivedCountBorderPanel.add(sendPermanentStop = new JButton( "Stop Send", imageStopSend));
        sendPermanentStop.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed( ActionEvent ev ) {
				// Only sendProcedure checks this flag, before each row. A request or Delay under
				// way finishes first, and a single send does not look at the flag.
				bStopSend = true;
            }
        });

        // Button für das löschen der Console
        JButton deleteResultButton = new JButton( "Clear console",imageDelete);
        deleteResultButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed( ActionEvent ev ) {
				synchronized(kitHtml) {
					consoleOut.setText("");
				}
            }
        });
        receivedCountBorderPanel.add(deleteResultButton);

        // Button für das löschen der gesendeten Packetanzahl
        JButton deletePacketButton = new JButton( "Clear count",imageDelete);
        deletePacketButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed( ActionEvent ev ) {
				// The count is text, and sendSinglePacket and sendProcedure parse it back as a
				// number, so it is reset to "0" rather than emptied.
				sendPacketCount.setText("0");
            }
        });
        receivedCountBorderPanel.add(deletePacketButton);
        

        receivedCountBorderPanel.add(new JLabel("Send = "));

        // Eingabe feld der gesendeten Packetanzahl
        receivedCountBorderPanel.add(sendPacketCount = new JTextField());
        sendPacketCount.setText("0");
        sendPacketCount.setEditable(false);
        sendPacketCount.setColumns(8);

        this.add(BorderLayout.SOUTH, receivedCountBorderPanel);
        
        JSplitPane sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tpane, receivedBorderPanel);
        sp.setOneTouchExpandable(true);
        sp.setUI(new BasicSplitPaneUI() {
            public BasicSplitPaneDivider createDefaultDivider() {
                return new BasicSplitPaneDivider(this) {
					private static final long serialVersionUID = 1L;

					// The empty body drops any border the look and feel would set on the divider.
					public void setBorder(Border b) {
                    }
                };
            }
        });
        // Makes the tab side 430 pixels wide, counted from inside the split pane's left inset.
        sp.setDividerLocation(430 + sp.getInsets().left);
        this.add(BorderLayout.CENTER,sp);        
        
        //---------------------------------------------------------------------
        // Received Ende
        //---------------------------------------------------------------------
        
        //Programm Grafisch abschliesen und default werte festlegen
        //---------------------------------------------------------------------
        // Programm beim Schließen des Fensters beenden
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Laden des Logos für die Titelzeile
        ImageIcon imageTitle = new ImageIcon(getClass().getResource("Images/imgTitle.png"));
        Image image = imageTitle.getImage();
        this.setIconImage(image);
        
        // Größe  Setzen des Fensters und Anzeigeposition festlegen
        this.setSize(950,810);
        this.setLocationRelativeTo(null);
        
	    // Fills both folder combos from restTestPackets.json, after the Procedure combo already
	    // holds DefaultPackets.
	    readJson();
	    
	    if(selectTarget.getItemCount()>0) {
	    	// Re-selecting the current folder fires the combo listener, which fills the packet
	    	// list and enables the buttons. With no folder, the buttons are disabled here, since
	    	// no listener call would do it.
	    	selectTarget.setSelectedItem(selectTarget.getSelectedItem());
		}
		else {
			buttonDeleteFolder.setEnabled(false);
			buttonCreateFile.setEnabled(false);
			buttonDeleteFile.setEnabled(false);
		}
    }

    //====================================================================================================================================    
    // Send single Rest packet method
    //====================================================================================================================================   
	public void sendSinglePacket() {
		// Reads the Simple Send fields at call time, so what is sent is what was shown when the
		// thread ran.
		sendRestPacket(jTextFieldUrl.getText(),comboBoxAction.getSelectedItem().toString(), inputData.getText(),comboBoxAuth.getSelectedItem().toString(),jTextFieldAuthString.getText());
		// Raised only after the request has returned or failed, by one sending thread at a time.
		synchronized(sendPacketCount) {
			int numSendPacket=Integer.parseInt(sendPacketCount.getText())+1;
			sendPacketCount.setText(Integer.toString(numSendPacket));
		}
	}
    
    //====================================================================================================================================    
    // Send Procedure method
    //====================================================================================================================================   
	public void sendProcedure() {
		// Cleared at the start so that a Stop pressed during an earlier run does not end this one
		// at once.
		bStopSend = false;
		// Rows are taken once at the start; GoToAfter counts are changed in these helper objects
		// as the run goes on.
		List<ProcedureTable.tableValueHelper> values = ProcedureTable.getValuesFromTable();
		// i is the index of the row to run. GoTo rows set it to their target minus one, and the
		// i++ then lands on the target. The loop ends past the last row or once bStopSend is set.
		for(int i=0; i<values.size() && bStopSend == false;i++) {
			if(values.get(i).action.equals("Delay")){
				try {
					// value1 is the wait in milliseconds; the preset "100" waits a tenth of a
					// second, and the note is printed after the wait.
					Thread.sleep(Integer.parseInt(values.get(i).value1));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// print info in window about wait
				try {
					// The offset passed here is ignored: the kit's override always appends at the
					// end.
					kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:orange; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">DELAY:</b> "+values.get(i).value1+"</p>",0,0,null);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
			}
			else if(values.get(i).action.equals("GoTo")){
				try {
					kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:orange; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">GOTO:</b> "+values.get(i).value1+"</p>",0,0,null);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
				// Example: value1 "2" sets i to 1, and the loop's i++ runs row 2 next. A target
				// past the last row ends the run, and a GoTo back to earlier rows repeats them
				// until Stop Send is pressed.
				i=Integer.parseInt(values.get(i).value1)-1;
			}
			else if(values.get(i).action.equals("GoToAfter")){
				try {
					kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:orange; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">GOTO:</b> "+values.get(i).value1+" <b style=\"font-size: 12px;\">AFTER:</b> "+values.get(i).value2+"</p>",0,0,null);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
				// Counts down on each visit. With value2 "3", the first two visits fall through to
				// the next row; on the third, the count reaches 0, is restored from
				// value2StartValue, and the run jumps to row value1, so the rows from value1 up to
				// here run three times before it moves on.
				int countValue=Integer.valueOf(values.get(i).value2);
				countValue--;
				values.get(i).value2=Integer.toString(countValue);
				if(countValue<=0) {
					values.get(i).value2=values.get(i).value2StartValue;
					i=Integer.parseInt(values.get(i).value1)-1;
				}
			}
			else {
				// In a procedure the count is raised before the request is sent, unlike
				// sendSinglePacket.
				synchronized(sendPacketCount) {
					int numSendPacket=Integer.parseInt(sendPacketCount.getText())+1;
					sendPacketCount.setText(Integer.toString(numSendPacket));
				}
				sendRestPacket(values.get(i).url,values.get(i).action, values.get(i).packet,values.get(i).auth,values.get(i).authStr);
			}
			// Scrolls to the newest line after each row, under the kit's lock, so a Clear console
			// cannot shorten the document between reading its length and moving the caret.
			synchronized(kitHtml) {
				consoleOut.setCaretPosition( docHtml.getLength() );
			}
		}
	}
	
    //====================================================================================================================================    
    // Send Rest packet method
    //====================================================================================================================================   
	private void sendRestPacket(String url,String action, String content, String auth, String authString){
		
		// Placeholders are replaced in URL, content and auth string with the current variable
		// fields. Example: "items/{{var1}}" with Variable 1 set to "42" becomes "items/42".
		url=url.replace("{{var1}}", jTextFieldVar1.getText());
		url=url.replace("{{var2}}", jTextFieldVar2.getText());
		url=url.replace("{{var3}}", jTextFieldVar3.getText());
		
		content=content.replace("{{var1}}", jTextFieldVar1.getText());
		content=content.replace("{{var2}}", jTextFieldVar2.getText());
		content=content.replace("{{var3}}", jTextFieldVar3.getText());
		
		authString=authString.replace("{{var1}}", jTextFieldVar1.getText());
		authString=authString.replace("{{var2}}", jTextFieldVar2.getText());
		authString=authString.replace("{{var3}}", jTextFieldVar3.getText());
		
		try {
			// The SEND line shows the URL after the placeholders have been filled in, and it is
			// written before the request starts.
			kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:orange; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">SEND:</b> "+url+"</p>",0,0,null);
		} catch (IOException | BadLocationException e) {
			e.printStackTrace();
		}
		ClientResource resource = new ClientResource(url);
		// Asks Restlet to buffer the response entity once it is received, so getText below reads
		// it from memory.
		resource.setEntityBuffering(true);
		String jsonObjectContent = null;
    	// Only POST and PUT with content are checked as JSON. For them, and for an empty content,
    	// jsonObjectContent stays null and no body text is sent.
    	if((action.equals("POST") || action.equals("PUT")) && !content.equals("")) {
    		try {
    			JSONParser parser = new JSONParser();
    			// Parsing and printing again sends compact JSON; for example { "a" : 1 } is sent
    			// as {"a":1}.
    			jsonObjectContent = parser.parse(content).toString();
    		}catch (JSONException | ParseException e) {
				try {
					// Content that does not parse is shown as a RECEIVED error, and no request is
					// sent; the resource is released before returning.
					kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:green; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">RECEIVED:</b> Error = " + e.getMessage()+"</p>",0,0,null);
				} catch (BadLocationException | IOException e1) {
					e1.printStackTrace();
				}
				resource.release();
				return;
    		}
    	}
		// For BEARER, the auth string after placeholder filling goes as the raw bearer token. For
		// NONE, no credentials are set.
		if(auth.equals("BEARER")) {
			ChallengeResponse challengeResponse = new ChallengeResponse( ChallengeScheme.HTTP_OAUTH_BEARER);
			challengeResponse.setRawValue(authString);
			resource.setChallengeResponse(challengeResponse);
		}

		Representation response = null;
		try {
			// GET, POST and PUT are matched by name; any other action text is sent as DELETE.
			if(action.equals("GET")) {
				response = resource.get();
			}
			else if(action.equals("POST")){
				response = resource.post( jsonObjectContent, MediaType.APPLICATION_ALL_JSON );
			}
			else if(action.equals("PUT")) {
				response = resource.put( jsonObjectContent, MediaType.APPLICATION_ALL_JSON );
			}
			else {
				response = resource.delete();
			}
		}catch (ResourceException e) {
			try {
				kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:green; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">RECEIVED:</b> Error = " + e.getMessage()+"</p>",0,0,null);
			} catch (BadLocationException | IOException e1) {
				e1.printStackTrace();
			}
			resource.release();
			return;
		}
			
		
	
		if(response!=null) {
			try {
				// & is escaped before <, so the &lt; it writes is not escaped again; "a<b & c" is
				// shown as "a&lt;b &amp; c", and the body appears as plain text rather than HTML.
				kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:green; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">RECEIVED:</b> "+String.valueOf(response.getText()).replace("&", "&amp;").replace("<", "&lt;")+"</p>",0,0,null);
			} catch (IOException | BadLocationException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				kitHtml.insertHTML(docHtml,docHtml.getLength(),"<p style=\"color:green; font-family:Consolas; font-size: 10px;\"><b style=\"font-size: 12px;\">RECEIVED:</b> No content</p>",0,0,null);
			} catch (IOException | BadLocationException e) {
				e.printStackTrace();
			}
		}
		
		// Released only after the body has been read into the console.
		resource.release();
		synchronized(kitHtml) {
			consoleOut.setCaretPosition( docHtml.getLength() );
		}
	}
    
    //====================================================================================================================================    
    // Add Packet to actual Folder
    //====================================================================================================================================    
	void addJsonPacket(String url,String action, String auth, String authString, String content) {
		// A null argument or an empty URL adds nothing and writes no file.
		if(url != null && action != null  && auth != null && authString != null && content != null &&!url.equals("")) {
			// The packet goes into the folder selected in the Simple Send combo.
			JSONObject jo = (JSONObject) jsonObjectMain.get(selectTarget.getSelectedItem());
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", action);
			jsonObject.put("url", url);
			jsonObject.put("auth", auth);
			jsonObject.put("authString", authString);
			jsonObject.put("content", content);
			// The key joins action and URL, as in "POST_items/1"; a packet with the same action
			// and URL in this folder is replaced.
			jo.put(action+"_"+url, jsonObject);
			JsonHandling.storeJson(jsonObjectMain, "restTestPackets.json");
			// Re-selecting fires both combo listeners, so both lists show the new key. The
			// Procedure combo switches to this folder too.
			selectTarget.setSelectedItem(selectTarget.getSelectedItem());
			selectTargetProc.setSelectedItem(selectTarget.getSelectedItem());
		}
	}
	
    //====================================================================================================================================    
    // Change selected Packet in actual Folder
    //====================================================================================================================================    
	void changeJsonPacket(String url,String action, String auth, String authString, String content) {
		if(url != null && action != null  && auth != null && authString != null && content != null &&!url.equals("")) {
			JSONObject jo = (JSONObject) jsonObjectMain.get(selectTarget.getSelectedItem());
			// The old entry is removed by its list key before addJsonPacket stores the new one.
			// Example: changing "GET_items/1" to POST leaves only "POST_items/1".
			jo.remove(list.getSelectedValue());
			addJsonPacket(url, action, auth, authString, content);
		}
	}
	
    //====================================================================================================================================    
    // return Packet from selected Folder
    //====================================================================================================================================    
	restPacket getPacket(String selectedMain, String selectedValue) {
		// Both keys must exist; they come from a combo entry and a list entry built from the same
		// JSON object.
		JSONObject joM = (JSONObject) jsonObjectMain.get(selectedMain);
		JSONObject joV = (JSONObject) joM.get(selectedValue);
		restPacket returnValue = new restPacket();
		// Each field is read with toString, so a packet object needs all five keys.
		returnValue.action =joV.get("action").toString();
		returnValue.url =joV.get("url").toString();
		returnValue.auth =joV.get("auth").toString();
		returnValue.authString =joV.get("authString").toString();
		returnValue.content =joV.get("content").toString();
		
		return returnValue;
	}
	
    //====================================================================================================================================    
    // update actual list of folder
    //====================================================================================================================================    
	void updatePacketList(String selectedValue, DefaultListModel<String> listPacket) {
		// The list is cleared first, so each call rebuilds it from scratch.
		listPacket.clear();
    	// DefaultPackets is not a key of the JSON object; its entries come from defaultPackets.
    	if(selectedValue.equals(defaultPacketName)) {
    		List<String> tempList = new ArrayList<>();
        	for (Map.Entry<String, List<String>> entry : defaultPackets.entrySet()) {
                tempList.add(entry.getKey());
        	}
			// Names are sorted in String order, which is case-sensitive, so "Delay", "GoTo",
			// "GoToAfter" appear in that order.
			List<String> sortedList = tempList.stream().sorted().collect(Collectors.toList());
			for(String elemMain :sortedList) {
				listPacket.addElement(elemMain);
				}
        	return;
    	}
    	
    	JSONObject jo = (JSONObject) jsonObjectMain.get(selectedValue);

		List<String> tempList = new ArrayList<>();
		// The folder's keys are the packet names of the form action_url built by addJsonPacket.
		for(Object elemMain :jo.keySet()) {
			tempList.add((String)elemMain);
		}
		
		List<String> sortedList = tempList.stream().sorted().collect(Collectors.toList());
		for(String elemMain :sortedList) {
			listPacket.addElement(elemMain);
		}
	}
	
    //====================================================================================================================================    
    // Read actual json
    //====================================================================================================================================    
    void readJson(){
    	// Replaces the JSON object held in memory; each top-level key is a folder and is added to
    	// both combos.
    	jsonObjectMain = JsonHandling.readJson("restTestPackets.json");
        if(jsonObjectMain!=null) {
			for(Object elemMain :jsonObjectMain.keySet()) {
				selectTarget.addItem((String)elemMain);
				selectTargetProc.addItem((String)elemMain);
			}

        }
        else {
        	// A missing or unreadable file starts with an empty object, so the methods that add
        	// folders and packets still have one to put into.
        	jsonObjectMain = new JSONObject();
        }
    }
    
    //====================================================================================================================================    
    // Add json with packets
    //====================================================================================================================================    
    void addJson(String path){
    	JSONObject jsonObjectAdd = JsonHandling.readJson(path);
        if(jsonObjectAdd!=null) {
        	// Folders from the other file are added, and a folder with the same name is replaced
        	// as a whole, with its packets.
        	jsonObjectMain.putAll(jsonObjectAdd);
			
			// Stored before readJson, since readJson reloads the object from this file. Both
			// combos are then emptied and rebuilt, with DefaultPackets first in the Procedure
			// combo, so no folder is listed twice.
			JsonHandling.storeJson(jsonObjectMain, "restTestPackets.json");        
			selectTarget.removeAllItems();
			selectTargetProc.removeAllItems();
			selectTargetProc.addItem(defaultPacketName);
			readJson();
        }
    }


    //====================================================================================================================================    
    // Add key to actual json
    //====================================================================================================================================    
    void addJsonKey(String key){
        // A null key comes from a cancelled input dialog. "DefaultPackets" is refused because that
        // name is used for the built-in steps in the Procedure combo. An existing folder name is
        // left as it is, with its packets.
        if(key != null && !key.equals(defaultPacketName) && !key.equals("") && !jsonObjectMain.containsKey(key)) {
        	JSONObject jsonObject = new JSONObject();
        	jsonObjectMain.put(key, jsonObject);
        	JsonHandling.storeJson(jsonObjectMain, "restTestPackets.json");
        	selectTarget.addItem(key);
        	selectTarget.setSelectedItem(key);
        	selectTargetProc.addItem(key);
        }
    }
    
    //====================================================================================================================================    
    // Remove key to actual json
    //====================================================================================================================================    
    void removeJsonKey(){
        if(selectTarget.getSelectedItem() != null) {
        	// The Procedure combo is pointed at the same folder first, so its selected index is
        	// the entry to remove.
        	selectTargetProc.setSelectedItem(selectTarget.getSelectedItem());
        	jsonObjectMain.remove(selectTarget.getSelectedItem());
        	JsonHandling.storeJson(jsonObjectMain, "restTestPackets.json");
        	// The entry is removed from the Procedure combo only if it holds it, after the
        	// selection above.
        	if(selectTarget.getSelectedItem().equals(selectTargetProc.getSelectedItem())) {
        		selectTargetProc.removeItemAt(selectTargetProc.getSelectedIndex());
        	}
        	// Removing the selected entry changes the selection, which fires the folder listener
        	// to refill the list or, with no folder left, to disable the buttons.
        	selectTarget.removeItemAt(selectTarget.getSelectedIndex());
        }
    }
    
    //====================================================================================================================================    
    // Remove json packet
    //====================================================================================================================================    
    void removeJsonPacket(){
        // Nothing happens without a selected packet.
        if(list.getSelectedValue() != null) {
			JSONObject jo = (JSONObject) jsonObjectMain.get(selectTarget.getSelectedItem());
			jo.remove(list.getSelectedValue());
        	JsonHandling.storeJson(jsonObjectMain, "restTestPackets.json");
			// Re-selecting refreshes both lists so the removed packet disappears from the
			// Procedure tab as well.
			selectTarget.setSelectedItem(selectTarget.getSelectedItem());
			selectTargetProc.setSelectedItem(selectTarget.getSelectedItem());
        }
    }
    
    //====================================================================================================================================    
    // Store last Configuration
    //====================================================================================================================================
	void storeRestSendConfig() {
		// The keys written here must match the ones read in loadRestSendConfig and
		// loadRestSendConfigProcedure.
		JSONObject jsonObjectConfigAll = new JSONObject();
		jsonObjectConfigAll.put("lookAndFeel",localLookAndFeelDesign );
		jsonObjectConfigAll.put("actionSendPacket",comboBoxAction.getSelectedItem() );
		jsonObjectConfigAll.put("urlSendPacket",jTextFieldUrl.getText() );
		jsonObjectConfigAll.put("authSendPacket",comboBoxAuth.getSelectedItem() );
		jsonObjectConfigAll.put("authStringSendPacket",jTextFieldAuthString.getText() );
		jsonObjectConfigAll.put("lastSendPacket",inputData.getText() );

		jsonObjectConfigAll.put("variable1",jTextFieldVar1.getText() );
		jsonObjectConfigAll.put("variable2",jTextFieldVar2.getText() );
		jsonObjectConfigAll.put("variable3",jTextFieldVar3.getText() );

    	JSONArray jsonArrayProcedureConfig = new JSONArray();
		// Each procedure row is saved with its current value2; a GoToAfter counted down in a run
		// is saved as it stands in the rows returned here.
		List<ProcedureTable.tableValueHelper> values = ProcedureTable.getValuesFromTable();
		for(int i = 0; i< values.size(); i++) {
			JSONObject jsonObjectSingleRowConfig = new JSONObject();
			jsonObjectSingleRowConfig.put("action",values.get(i).action );
			jsonObjectSingleRowConfig.put("url", values.get(i).url );
			jsonObjectSingleRowConfig.put("auth", values.get(i).auth);
			jsonObjectSingleRowConfig.put("authStr", values.get(i).authStr );
			jsonObjectSingleRowConfig.put("packet", values.get(i).packet );
			jsonObjectSingleRowConfig.put("value1", values.get(i).value1);
			jsonObjectSingleRowConfig.put("value2", values.get(i).value2);
			jsonArrayProcedureConfig.add(jsonObjectSingleRowConfig);
		}
		
		jsonObjectConfigAll.put("procedure", jsonArrayProcedureConfig);
		JsonHandling.storeJson(jsonObjectConfigAll, "restTestConfig.json");
	}
    
    //====================================================================================================================================    
    // Load last Configuration
    //====================================================================================================================================
	void loadRestSendConfig() {
		// Reads only the keys that are present; a missing file or key leaves the default values.
		JSONObject jsonObjectConfigAll = JsonHandling.readJson("restTestConfig.json");
		if(jsonObjectConfigAll!=null) {
			if(jsonObjectConfigAll.get("lookAndFeel")!=null) {localLookAndFeelDesign=jsonObjectConfigAll.get("lookAndFeel").toString();}
			if(jsonObjectConfigAll.get("actionSendPacket")!=null) {localActionSendPacket=jsonObjectConfigAll.get("actionSendPacket").toString();}
			if(jsonObjectConfigAll.get("urlSendPacket")!=null) {localUrlSendPacket=jsonObjectConfigAll.get("urlSendPacket").toString();}
			if(jsonObjectConfigAll.get("authSendPacket")!=null) {localAuthSendPacket=jsonObjectConfigAll.get("authSendPacket").toString();}
			if(jsonObjectConfigAll.get("authStringSendPacket")!=null) {localAuthStringSendPacket=jsonObjectConfigAll.get("authStringSendPacket").toString();}
			if(jsonObjectConfigAll.get("lastSendPacket")!=null) {localLastSendPacket=jsonObjectConfigAll.get("lastSendPacket").toString();}
			if(jsonObjectConfigAll.get("variable1")!=null) {localVariable1SendPacket=jsonObjectConfigAll.get("variable1").toString();}
			if(jsonObjectConfigAll.get("variable2")!=null) {localVariable2SendPacket=jsonObjectConfigAll.get("variable2").toString();}
			if(jsonObjectConfigAll.get("variable3")!=null) {localVariable3SendPacket=jsonObjectConfigAll.get("variable3").toString();}
		}
	}
    
	void loadRestSendConfigProcedure() {
		JSONObject jsonObjectConfigAll = JsonHandling.readJson("restTestConfig.json");
		if(jsonObjectConfigAll!=null) {
			// Each element is one row object written by storeRestSendConfig, restored in saved
			// order.
			JSONArray joProcedure = (JSONArray) jsonObjectConfigAll.get("procedure");

	        for(int i = 0; i < joProcedure.size(); i++){
	            JSONObject jsonObjectConfigSingle = (JSONObject) joProcedure.get(i);
				String action = null;
				String url = null;
				String auth = null;
				String authStr = null;
	            String packet = null;
	            String value1 = null;
	            String value2 = null;
				if(jsonObjectConfigSingle.get("action")!=null) {action=jsonObjectConfigSingle.get("action").toString();}
				if(jsonObjectConfigSingle.get("url")!=null) {url=jsonObjectConfigSingle.get("url").toString();}
				if(jsonObjectConfigSingle.get("auth")!=null) {auth=jsonObjectConfigSingle.get("auth").toString();}
				if(jsonObjectConfigSingle.get("authStr")!=null) {authStr=jsonObjectConfigSingle.get("authStr").toString();}
				if(jsonObjectConfigSingle.get("packet")!=null) {packet=jsonObjectConfigSingle.get("packet").toString();}
				if(jsonObjectConfigSingle.get("value1")!=null) {value1=jsonObjectConfigSingle.get("value1").toString();}
				if(jsonObjectConfigSingle.get("value2")!=null) {value2=jsonObjectConfigSingle.get("value2").toString();}
				// Missing keys reach addRowToTable as null, as they do for rows added from the
				// Procedure tab.
				ProcedureTable.addRowToTable(action, url, auth, authStr, packet, value1, value2);
            
	        }
		}
		
	}
    
    //====================================================================================================================================    
    // Revert to default Configuration
    //====================================================================================================================================	
	void revertRestSendConfig() {
		// Resets the look and feel and the Simple Send and variable fields to the default values.
		MenuBar.setLookAndFeel(localDefaultLookAndFeelDesign);
		SwingUtilities.updateComponentTreeUI(this); 
		
		comboBoxAction.setSelectedItem(localDefaultActionSendPacket);
		jTextFieldUrl.setText(localDefaultUrlSendPacket);
		comboBoxAuth.setSelectedItem(localDefaultAuthSendPacket);
		jTextFieldAuthString.setText(localDefaultAuthStringSendPacket);
		inputData.setText(localDefaultLastSendPacket);
		jTextFieldVar1.setText(localDefaultVariable1SendPacket);
		jTextFieldVar2.setText(localDefaultVariable2SendPacket);
		jTextFieldVar3.setText(localDefaultVariable3SendPacket);
		
		// Also removes the procedure rows through ProcedureTable.delete.
		ProcedureTable.delete();
	}
}
