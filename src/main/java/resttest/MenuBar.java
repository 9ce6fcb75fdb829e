/*
 * Builds the main window's menu bar and the dialogs behind it, and holds global Swing styling:
 * theme switching and the application font. initLookAndFeel must run first, because it stores the
 * main window in localMain and fills lookValues, which menuBarGet, initAboutDialogue and
 * setLookAndFeel all read. menuBarGet wires the File items to the main window's import, save and
 * revert methods. Its Window menu holds a theme list that calls setLookAndFeel and then restyles
 * every open window, and its Help menu opens a help frame and the About dialog that
 * initAboutDialogue builds. selectFolder is a shared chooser helper that returns an absolute path
 * or an empty string, and setFont fills the UIManager defaults with one font loaded from a
 * resource.
 */
package resttest;

import com.formdev.flatlaf.intellijthemes.FlatArcDarkIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatArcDarkOrangeIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatArcIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatArcOrangeIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatCarbonIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;
import com.formdev.flatlaf.intellijthemes.FlatCyanLightIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatDarkFlatIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatDarkPurpleIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatDraculaIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGradiantoDarkFuchsiaIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGradiantoDeepOceanIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGradiantoMidnightBlueIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGradiantoNatureGreenIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGrayIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGruvboxDarkHardIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGruvboxDarkMediumIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatGruvboxDarkSoftIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatHiberbeeDarkIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatHighContrastIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatLightFlatIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatMaterialDesignDarkIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatMonocaiIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatNordIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatOneDarkIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatSolarizedDarkIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatSolarizedLightIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatSpacegrayIJTheme;
import com.formdev.flatlaf.intellijthemes.FlatVuesionIJTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;

//main menu
public class MenuBar {
	/**
	 * Maps a theme's display name to its look and feel instance; the key "SystemLook" maps to
	 * null, which setLookAndFeel reads as the platform look. The keys must match the names in
	 * menuBarGet's theme list exactly.
	 */
	private static HashMap<String, LookAndFeel> lookValues;
	/**
	 * Main window stored by initLookAndFeel and null until then; it is the owner and positioning
	 * anchor for dialogs, the base for resource lookups and the target of the menu actions.
	 */
	private static RestTest localMain;
	/**
	 * Built once by initAboutDialogue during menuBarGet and reused for every About click; the
	 * theme listener also repacks it, so it must exist before a theme is chosen.
	 */
	private static JDialog aboutDialogue = null;
	
	// initiate look and feel map (name -> theme, null means system look)
	public static void initLookAndFeel(RestTest main) {

		// Stored first so the other static methods can reach the main window; setFont takes the
		// window as its own parameter instead.
		localMain = main;
		
		// A fresh map on each call, so calling again replaces every theme instance; all instances
		// are created up front, even those never chosen.
		lookValues = new HashMap<String, LookAndFeel>();
		lookValues.put("SystemLook", null);
		lookValues.put("Arc", new FlatArcIJTheme());
		lookValues.put("Arc - Orange", new FlatArcOrangeIJTheme());
		lookValues.put("Arc Dark", new FlatArcDarkIJTheme());
		lookValues.put("Arc Dark - Orange", new FlatArcDarkOrangeIJTheme());
		lookValues.put("Carbon", new FlatCarbonIJTheme());
		lookValues.put("Cobalt 2", new FlatCobalt2IJTheme());
		lookValues.put("Cyan light", new FlatCyanLightIJTheme());
		lookValues.put("Dark Flat", new FlatDarkFlatIJTheme());
		lookValues.put("Dark purple", new FlatDarkPurpleIJTheme());
		lookValues.put("Dracula", new FlatDraculaIJTheme());
		lookValues.put("Gradianto Dark Fuchsia", new FlatGradiantoDarkFuchsiaIJTheme());
		lookValues.put("Gradianto Deep Ocean", new FlatGradiantoDeepOceanIJTheme());
		lookValues.put("Gradianto Midnight Blue", new FlatGradiantoMidnightBlueIJTheme());
		lookValues.put("Gradianto Nature Green", new FlatGradiantoNatureGreenIJTheme());
		lookValues.put("Gray", new FlatGrayIJTheme());
		lookValues.put("Gruvbox Dark Hard", new FlatGruvboxDarkHardIJTheme());
		lookValues.put("Gruvbox Dark Medium", new FlatGruvboxDarkMediumIJTheme());
		lookValues.put("Gruvbox Dark Soft", new FlatGruvboxDarkSoftIJTheme());
		lookValues.put("Hiberbee Dark", new FlatHiberbeeDarkIJTheme());
		lookValues.put("High contrast", new FlatHighContrastIJTheme());
		lookValues.put("Light Flat", new FlatLightFlatIJTheme());
		lookValues.put("Material Design Dark", new FlatMaterialDesignDarkIJTheme());
		lookValues.put("Monocai", new FlatMonocaiIJTheme());
		lookValues.put("Nord", new FlatNordIJTheme());
		lookValues.put("One Dark", new FlatOneDarkIJTheme());
		lookValues.put("Solarized Dark", new FlatSolarizedDarkIJTheme());
		lookValues.put("Solarized Light", new FlatSolarizedLightIJTheme());
		lookValues.put("Spacegray", new FlatSpacegrayIJTheme());
		lookValues.put("Vuesion", new FlatVuesionIJTheme());
		
	}

	// setup the menubar
	public static void menuBarGet() {
		
		// Resource paths such as "Images/db_add.png" are relative, so Class.getResource resolves
		// them inside the package of the main window's class, which is resttest.
		JMenuBar bar = new JMenuBar();

		JMenu menuFile = new JMenu("File");
		bar.add(menuFile);
		
		ImageIcon imageImportPacket = new ImageIcon(localMain.getClass().getResource("Images/db_add.png"));
		JMenuItem itemImportPacket = new JMenuItem("Import REST Packets", imageImportPacket);
		menuFile.add(itemImportPacket);
		menuFile.addSeparator();
		
		ImageIcon imageSave = new ImageIcon(localMain.getClass().getResource("Images/document-export.png"));		
		JMenuItem itemSave = new JMenuItem("Save", imageSave);
		menuFile.add(itemSave);
		
		ImageIcon imageRevert = new ImageIcon(localMain.getClass().getResource("Images/document-revert.png"));		
		JMenuItem itemRevert = new JMenuItem("Revert to default", imageRevert);
		menuFile.add(itemRevert);
		
		itemImportPacket.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent ev) {
				// Passing "json" makes selectFolder show a file chooser limited to .json files; an
				// empty string means the dialog was cancelled, so nothing is imported.
				String jsonPath = selectFolder(localMain, "Images/imgTitle.png", "Select Packet file", "json");				
				if (jsonPath != null && !jsonPath.equals("")) localMain.addJson(jsonPath);						
			}
		});
		
		// Save and Revert only forward to the main window's store and revert methods; this class
		// keeps no configuration of its own.
		itemSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				localMain.storeRestSendConfig();
			}
		});
		
		itemRevert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				localMain.revertRestSendConfig();
			}
		});
		
		JMenu menuWindow = new JMenu("Window");
		bar.add(menuWindow);
		
		ImageIcon imageLaF = new ImageIcon(localMain.getClass().getResource("Images/colorize.png"));
		JMenu menuLookAndFeel = new JMenu("Look and feel");
		menuLookAndFeel.setIcon(imageLaF);
		// Sets the display order of the theme list; each entry is looked up by name in lookValues,
		// so a name missing there falls back to the system look.
		Vector<String> v = new Vector<String>();
		
		v.add("SystemLook");
		v.add("Arc");
		v.add("Arc - Orange");
		v.add("Arc Dark");
		v.add("Arc Dark - Orange");
		v.add("Carbon");
		v.add("Cobalt 2");
		v.add("Cyan light");
		v.add("Dark Flat");
		v.add("Dark purple");
		v.add("Dracula");
		v.add("Gradianto Dark Fuchsia");
		v.add("Gradianto Deep Ocean");
		v.add("Gradianto Midnight Blue");
		v.add("Gradianto Nature Green");
		v.add("Gray");
		v.add("Gruvbox Dark Hard");
		v.add("Gruvbox Dark Medium");
		v.add("Gruvbox Dark Soft");
		v.add("Hiberbee Dark");
		v.add("High contrast");
		v.add("Light Flat");
		v.add("Material Design Dark");
		v.add("Monocai");
		v.add("Nord");
		v.add("One Dark");
		v.add("Solarized Dark");
		v.add("Solarized Light");
		v.add("Spacegray");
		v.add("Vuesion");

		// Final so the mouse listener below can read its selection.
		final JList<String> jl = new JList<String>(v);
		jl.setSelectionForeground(Color.white);
		// Colors set explicitly on the component are not UI defaults, so the selection colors stay
		// the same across theme changes.
		jl.setSelectionBackground(new Color(0, 153, 255));

		// The list sits in a scroll pane placed directly inside the submenu, so all themes appear
		// as one embedded list rather than as separate menu items.
		JScrollPane js = new JScrollPane(jl);
		menuLookAndFeel.add(js);
		menuWindow.add(menuLookAndFeel);

		MouseListener mouseListener = new MouseAdapter() {
	        public void mouseClicked(MouseEvent e) {
	            // Only a double click applies a theme; a single click just moves the selection.
	            if (e.getClickCount() == 2) {
	                String selectedItem = jl.getSelectedValue();
	                // Double-clicking "Nord", for example, installs the FlatNordIJTheme instance.
	                // Then the main window and every other window, including the help frame and
	                // the About dialog, which are separate top-level windows, are restyled.
	                setLookAndFeel(selectedItem);
	                SwingUtilities.updateComponentTreeUI(localMain);
	                // The chosen name is written to the main window's field here as well as inside
	                // setLookAndFeel.
	                localMain.localLookAndFeelDesign = selectedItem;
	                for (Window window : Window.getWindows()) {
	        			SwingUtilities.updateComponentTreeUI(window);
	        		}
	                // The About dialog is not resizable, so it is repacked to fit the new theme's
	                // fonts and insets. This needs initAboutDialogue to have run, which menuBarGet
	                // does before any click can arrive.
	                aboutDialogue.pack();
	            }
	        }
		};
		jl.addMouseListener(mouseListener);
		
		JHelp helpViewer = null;
		// Loads the JavaHelp set Master.hs through the main window's class loader; any exception
		// only prints a message and leaves helpViewer null.
		try {
			ClassLoader cl = localMain.getClass().getClassLoader();
			URL url;
			String language = System.getProperty("user.language");
			
			if (language.equals("de")) {
				url = HelpSet.findHelpSet(cl, "resttest/Help/Master.hs");
			} else {
				url = HelpSet.findHelpSet(cl, "resttest/Help/Master.hs");
			}

			helpViewer = new JHelp(new HelpSet(cl, url));
		} catch (Exception e) {
			System.err.println("API Help Set not found");
		}
		// The help frame is built even without a help set, in which case it opens empty; with
		// DISPOSE_ON_CLOSE the same frame is shown again by the next Help click.
		final JFrame frame = new JFrame();
		frame.setTitle("Help");
		frame.setSize(750, 500);
		if (helpViewer != null) frame.getContentPane().add(helpViewer);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		
		ImageIcon imageTitleHelp = new ImageIcon(localMain.getClass().getResource("Images/imgTitle.png"));
		Image helpImage = imageTitleHelp.getImage();
		frame.setIconImage(helpImage);
		
		JMenu menuHelp = new JMenu("Help");
		bar.add(menuHelp);
		
		ImageIcon imageHelp = new ImageIcon(localMain.getClass().getResource("Images/help.png"));
		JMenuItem itemHelp = new JMenuItem("Help", imageHelp);
		menuHelp.add(itemHelp);
		itemHelp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				// Centred on the main window each time it opens, not only the first time.
				frame.setLocationRelativeTo(localMain);
				frame.setVisible(true);
			}
		});
		
		// Built here, before the About item exists, so the dialog is ready for both the About
		// listener and the theme listener.
		initAboutDialogue();
		ImageIcon imageAbout = new ImageIcon(localMain.getClass().getResource("Images/help-about-3.png"));
		JMenuItem itemAbout = new JMenuItem("About", imageAbout);
		menuHelp.add(itemAbout);
		itemAbout.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				aboutDialogue.setLocationRelativeTo(localMain);
				// The dialog is modal, so this call does not return until the user closes it.
				aboutDialogue.setVisible(true);
			}
		});

		// Installed last, so the main window receives the fully populated menus.
		localMain.setJMenuBar(bar);
	}
	
	// setup about Dialog
	private static void initAboutDialogue() {
		// Builds the modal About dialog with two tabs. The Application tab paints the stretched
		// logo behind a logo-text image and a version label. The Libraries tab stacks library
		// labels and license texts in one GridBag column, and the license texts are read from
		// resources under LICENSE next to the main window's class.
		ImageIcon bg = new ImageIcon(localMain.getClass().getResource("Images/logo.png"));
		Image imageBg = bg.getImage();
		aboutDialogue = new JDialog(localMain, true);		
		
		JPanel panel1 = new JPanel(new GridBagLayout()){
			private static final long serialVersionUID = 1L;

            @Override
            public void paintComponent(Graphics g){
                super.paintComponent(g);
                // Drawn after super.paintComponent, so the logo covers the panel background and is
                // stretched to the panel's current size; the child labels paint on top of it
                // afterwards.
                g.drawImage(imageBg, 0, 0, getWidth(), getHeight(), null);
            }
        };
		JPanel panel2 = new JPanel(new GridBagLayout());
		// One constraints object is reused for every add; GridBagLayout keeps a copy at each add,
		// so changing its fields later does not move components already placed.
		GridBagConstraints c = new GridBagConstraints();
		JTabbedPane tpane = new JTabbedPane();
		tpane.addTab("Application", panel1);
		tpane.addTab("Libraries", panel2);
		tpane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 1));
		
		Scanner scannerLic_1 = new Scanner(localMain.getClass().getResourceAsStream("LICENSE/LICENSE_JAVA_HELP"), "UTF-8");
		// The \\A delimiter matches only at the start of input, so next() returns the whole
		// resource as one token; an empty resource makes next() throw NoSuchElementException.
		String textLic_1 = scannerLic_1.useDelimiter("\\A").next();
		scannerLic_1.close();
		Scanner scannerLic_2 = new Scanner(localMain.getClass().getResourceAsStream("LICENSE/LICENSE_Apache_License_2"), "UTF-8");
		String textLic_2 = scannerLic_2.useDelimiter("\\A").next();
		scannerLic_2.close();
		Scanner scannerLic_3 = new Scanner(localMain.getClass().getResourceAsStream("LICENSE/OFL"), "UTF-8");
		String textLic_3 = scannerLic_3.useDelimiter("\\A").next();
		scannerLic_3.close();
		
		ImageIcon imageST = new ImageIcon(localMain.getClass().getResource("Images/logoText.png"));
		JLabel imgST = new JLabel(imageST);
		// Row 0 of the Application tab holds the logo text image, and row 1 below it holds the
		// version label.
		c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;     
	    c.gridy = 0;    
	    c.insets = new Insets(10,10,10,10);
	    panel1.add(imgST, c);
	    
	    JLabel labelST = new JLabel("<html><body><div align=\"center\">" +
				"Version 01.0.00<br />" +
				"<br />" +
				"Contact: support@help.example" +
				"</div></body></html>");
	    c.fill = GridBagConstraints.VERTICAL;
	    c.gridx = 0;     
	    c.gridy = 1;    
	    c.insets = new Insets(10,10,10,10);
	    panel1.add(labelST, c);
	    	    
	    // The anchor tag only styles the text as a link; the mouse listener on the whole label
	    // opens the address through Desktop.browse, and every library label below repeats this
	    // pattern.
	    JLabel labelLib1 = new JLabel("<html><body>" +
				"<b>JavaHelp System:</b> <a href=\"\">https://javaee.github.io/javahelp/</a><br />" +
				"&nbsp;&nbsp;&nbsp;&#x2022;API to add online help to a Java application." +
				"</body></html>");
	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;
	    c.gridy = 0;
	    c.insets = new Insets(10,10,10,10);
	    labelLib1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://javaee.github.io/javahelp/"));
				}
				catch(Exception ex) {
				
					}
				}
			});
		panel2.add(labelLib1, c);
		
		// The Libraries rows run: label at gridy 0, textLic_1 at 1, labels at 2 to 4, textLic_2 at
		// 5, the font label at 6 and textLic_3 at 7. Each text area asks for 5 rows by 80 columns
		// and is word-wrapped and read-only inside its own scroll pane.
		JTextArea textAreaLic_1 = new JTextArea(5, 80);
		JScrollPane scrollPaneLic_1 = new JScrollPane(textAreaLic_1);
		textAreaLic_1.setLineWrap(true);
		textAreaLic_1.setWrapStyleWord(true);
		textAreaLic_1.setEditable(false);
		textAreaLic_1.setText(textLic_1);
		c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;
	    c.gridy = 1;
	    // A top inset of 0 keeps each license area close to the label above it.
	    c.insets = new Insets(0,10,10,10);
		panel2.add(scrollPaneLic_1, c);
	    
		JLabel labelLib2 = new JLabel("<html><body>" +
				"<b>JSON.simple:</b> <a href=\"\">https://code.google.com/archive/p/json-simple/</a><br />" +
				"&nbsp;&nbsp;&nbsp;&#x2022;JSON.simple is a simple Java toolkit for JSON." +
				"</body></html>");
	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;
	    c.gridy = 2;
	    c.insets = new Insets(10,10,10,10);
	    labelLib2.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://code.google.com/archive/p/json-simple/"));
				}
				catch(Exception ex) {
				
					}
				}
			});
		panel2.add(labelLib2, c);
		
		JLabel labelLib3 = new JLabel("<html><body>" +
		"<b>FlatLaf:</b> <a href=\"\">https://www.formdev.com/flatlaf/</a><br />" +
		"&nbsp;&nbsp;&nbsp;&#x2022;FlatLaf is a modern open-source cross-platform Look and Feel for Java Swing desktop applications." +
		"</body></html>");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 3;
		c.insets = new Insets(0,10,10,10);
		labelLib3.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			try {
				Desktop.getDesktop().browse(new URI("https://www.formdev.com/flatlaf/"));
			}
			catch(Exception ex) {
		
			}
		}
		});
		panel2.add(labelLib3, c);
		
		JLabel labelLib4 = new JLabel("<html><body>" +
		"<b>Restlet:</b> <a href=\"\">https://restlet.talend.com/</a><br />" +
		"&nbsp;&nbsp;&nbsp;&#x2022;Open source solution for Java developers who want to create and use APIs." +
		"</body></html>");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 4;
		c.insets = new Insets(0,10,10,10);
		labelLib4.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			try {
				Desktop.getDesktop().browse(new URI("https://restlet.talend.com/"));
			}
			catch(Exception ex) {
		
			}
		}
		});
		panel2.add(labelLib4, c);
		
		JTextArea textAreaLic_2 = new JTextArea(5, 80);
		JScrollPane scrollPaneLic_2 = new JScrollPane(textAreaLic_2);
		textAreaLic_2.setLineWrap(true);
		textAreaLic_2.setWrapStyleWord(true);
		textAreaLic_2.setEditable(false);
		textAreaLic_2.setText(textLic_2);
		c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;
	    c.gridy = 5;
	    c.insets = new Insets(0,10,10,10);
		panel2.add(scrollPaneLic_2, c);
		
		JLabel labelLib5 = new JLabel("<html><body>" +
		"<b>Varela:</b> <a href=\"\">https://github.com/alefalefalef/Varela-Round-Hebrew/</a><br />" +
		"&nbsp;&nbsp;&nbsp;&#x2022;Used font." +
		"</body></html>");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 6;
		c.insets = new Insets(0,10,10,10);
		labelLib5.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			try {
				Desktop.getDesktop().browse(new URI("https://github.com/alefalefalef/Varela-Round-Hebrew/"));
			}
			catch(Exception ex) {
		
			}
		}
		});
		panel2.add(labelLib5, c);
		
		JTextArea textAreaLic_3 = new JTextArea(5, 80);
		JScrollPane scrollPaneLic_3 = new JScrollPane(textAreaLic_3);
		textAreaLic_3.setLineWrap(true);
		textAreaLic_3.setWrapStyleWord(true);
		textAreaLic_3.setEditable(false);
		textAreaLic_3.setText(textLic_3);
		c.fill = GridBagConstraints.HORIZONTAL;
	    c.gridx = 0;
	    c.gridy = 7;
	    c.insets = new Insets(0,10,10,10);
		panel2.add(scrollPaneLic_3, c);
		
		aboutDialogue.add(tpane);
		aboutDialogue.setTitle("About");
		aboutDialogue.setResizable(false);
		ImageIcon imageTitle = new ImageIcon(localMain.getClass().getResource("Images/imgTitle.png"));
		Image image = imageTitle.getImage();
		aboutDialogue.setIconImage(image);
		// Sizes the non-resizable dialog to the tabs' preferred size; the theme listener repeats
		// this after each theme change.
		aboutDialogue.pack();
		aboutDialogue.setLocationRelativeTo(localMain);		
	}	
	
	//create folder select dialogue (or file select dialogue when an extension is given)
	public static String selectFolder(final Component location, final String titleIcon, final String titleText, String extension) {
		// Holds the result: the absolute path of the chosen directory or file, or an empty string
		// when the dialog is not approved, which the import action in menuBarGet checks for.
		String returnText = "";
		
		// createDialog is overridden because showOpenDialog builds its dialog internally, and this
		// hook is where the icon, title and position are applied. getClass() is this anonymous
		// subclass in package resttest, so titleIcon resolves relative to that package.
		JFileChooser chooser = new JFileChooser() {
			private static final long serialVersionUID = 1L;

			protected JDialog createDialog(Component parent) throws HeadlessException {
		        JDialog dialog = super.createDialog(parent);
		        ImageIcon imageTitle = new ImageIcon(getClass().getResource(titleIcon));
		        Image image = imageTitle.getImage();
		        dialog.setIconImage(image);
		        dialog.setLocationRelativeTo(location);
		        dialog.setTitle(titleText);
		        return dialog;
		    }
		};
		
		// With a null extension only directories can be picked. Otherwise files are filtered by
		// that one extension: "json" accepts report.json and hides report.txt, and the all-files
		// choice is removed.
		if (extension == null) {
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		} else {
			FileNameExtensionFilter filter = new FileNameExtensionFilter(extension, extension);
			chooser.setFileFilter(filter);
			chooser.setAcceptAllFileFilterUsed(false);
		}
		// The parent is null; the position comes from location inside createDialog.
		int option = chooser.showOpenDialog(null);
		switch (option) {
			case JFileChooser.APPROVE_OPTION:
				// Only APPROVE_OPTION changes the result; CANCEL_OPTION and ERROR_OPTION reach
				// default and keep the empty string.
				returnText = chooser.getSelectedFile().getAbsolutePath();
	
				break;
			default:
				break;
		}
		return returnText;
	}

	//set Look and Feel
	public static void setLookAndFeel(String design) {		
		try {
			// Needs initLookAndFeel to have filled lookValues. A name with no theme instance,
			// whether "SystemLook", an unknown name or null, yields null here and falls back to
			// the platform look.
			LookAndFeel lookAndFeel = lookValues.get(design);
			if (lookAndFeel == null) {
				// The platform look is installed by class name, which is where the reflective
				// exceptions below can come from; a theme instance is installed directly.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} else {
				UIManager.setLookAndFeel(lookAndFeel);
			}
			// Reached only when installing succeeded, so a failed switch leaves the recorded
			// design as it was.
			localMain.localLookAndFeelDesign = design;
		} catch (UnsupportedLookAndFeelException x) {
			// Each failure only prints its stack trace; the caller in menuBarGet still refreshes
			// the component trees afterwards.
			x.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		}
	}
	
	//set the font for the application
	public static void setFont(RestTest main, String fontPath) {
		// Loads a TrueType font from a resource relative to the main window's class and derives a
		// 12 point size from it; try-with-resources closes the stream whether loading works or
		// not.
		try (InputStream isFont = main.getClass().getResourceAsStream(fontPath)) {
			Font uniFont = Font.createFont(Font.TRUETYPE_FONT, isFont).deriveFont(12f);

			// Each key overrides the default font for one kind of Swing component. Only components
			// whose UI is installed or updated after this call pick up the font, so it should run
			// before the windows are built.
			UIManager.put("CheckBoxMenuItem.acceleratorFont", uniFont);
			UIManager.put("Button.font", uniFont);
			UIManager.put("ToggleButton.font", uniFont);
			UIManager.put("RadioButton.font", uniFont);
			UIManager.put("CheckBox.font", uniFont);
			UIManager.put("ColorChooser.font", uniFont);
			UIManager.put("Label.font", uniFont);
			UIManager.put("List.font", uniFont);
			UIManager.put("MenuBar.font", uniFont);
			UIManager.put("Menu.acceleratorFont", uniFont);
			UIManager.put("RadioButtonMenuItem.acceleratorFont", uniFont);
			UIManager.put("MenuItem.acceleratorFont", uniFont);
			UIManager.put("MenuItem.font", uniFont);
			UIManager.put("RadioButtonMenuItem.font", uniFont);
			UIManager.put("CheckBoxMenuItem.font", uniFont);
			UIManager.put("OptionPane.buttonFont", uniFont);
			UIManager.put("OptionPane.messageFont", uniFont);
			UIManager.put("Menu.font", uniFont);
			UIManager.put("PopupMenu.font", uniFont);
			UIManager.put("OptionPane.font", uniFont);
			UIManager.put("Panel.font", uniFont);
			UIManager.put("ProgressBar.font", uniFont);
			UIManager.put("ScrollPane.font", uniFont);
			UIManager.put("Viewport.font", uniFont);
			UIManager.put("TabbedPane.font", uniFont);
			UIManager.put("Slider.font", uniFont);
			UIManager.put("Table.font", uniFont);
			UIManager.put("TableHeader.font", uniFont);
			UIManager.put("TextField.font", uniFont);
			UIManager.put("Spinner.font", uniFont);
			UIManager.put("PasswordField.font", uniFont);
			UIManager.put("TextArea.font", uniFont);
			UIManager.put("TextPane.font", uniFont);
			UIManager.put("EditorPane.font", uniFont);
			UIManager.put("TabbedPane.smallFont", uniFont);
			UIManager.put("TitledBorder.font", uniFont);
			UIManager.put("ToolBar.font", uniFont);
			UIManager.put("ToolTip.font", uniFont);
			UIManager.put("Tree.font", uniFont);
			UIManager.put("FormattedTextField.font", uniFont);
			UIManager.put("IconButton.font", uniFont);
			UIManager.put("InternalFrame.optionDialogTitleFont", uniFont);
			UIManager.put("InternalFrame.paletteTitleFont", uniFont);
			UIManager.put("InternalFrame.titleFont", uniFont);
				
		} catch (FontFormatException | IOException e) {
			// On a malformed font or a read error, no key is changed and only the stack trace is
			// printed.
			e.printStackTrace();
		}
	}
}
