/*
 * Builds the main window of an ontology visualization tool: a top bar with a path field and a Load
 * Model button, above a NavigOwlBase panel that fills the centre. main installs the look and feel
 * first, then creates and shows the frame on the event dispatch thread. The button opens a file
 * chooser filtered by MyFileFilter, shows the chosen path and passes an input stream on that file
 * to the base panel. Any exception while loading is reported in an error dialog.
 */
package pk.edu.quavanor.seecs.navigowl;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class NavigOwl extends JFrame {
	private static final long serialVersionUID = 1L;

	// Image and icons
	private Image img;
	private ImageIcon oImg;
	// top panel objects
	private JPanel topPanel;
	private JTextField modelTxtField;
	// main base panel
	private NavigOwlBase basePanel;
	// constants
	private static final String PREFERRED_LOOK_AND_FEEL = 
			"com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	
	public NavigOwl() { initComponents(); }
	
	/**
	 * A failure only prints to standard error, so the program carries on with the default look and
	 * feel; main calls this before any component exists so every component picks it up.
	 */
	private static void installLnF() {
		try {
			UIManager.setLookAndFeel(PREFERRED_LOOK_AND_FEEL);
		}
		catch (Exception e) {
			System.err.println(
				"Cannot install "+ PREFERRED_LOOK_AND_FEEL + " on this platform:"+ e.getMessage() );		
		}
	}
	
	private void initComponents() {
		// load the resources
		img = Toolkit.getDefaultToolkit().getImage(
				this.getClass().getResource("/pk/edu/quavanor/seecs/navigowl/res/405.png"));
		oImg = new ImageIcon(this.getClass().getResource("/pk/edu/quavanor/seecs/navigowl/res/openFolder.gif"));
		
		// set the JFrame attributes
		setTitle("NavigOwl: Ontology Visualization Tool");
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		setIconImage(img);
		// The preferred size is the whole screen.
		setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
		// add the components
		add(getTopPanel(), BorderLayout.NORTH);
		add(getBasePanel(), BorderLayout.CENTER);
	}
	
	/**
	 * Built once; later calls return the same panel.
	 */
	private JPanel getTopPanel() {
		if (topPanel == null) {
			topPanel = new JPanel();
			topPanel.setBorder(Preferences.raisedEtched);
			topPanel.setLayout(new BorderLayout(10, 5));
			
			JLabel modelPath = new JLabel(oImg);
			modelPath.setFont(Preferences.guiFont);
			modelPath.setText("Model URI: ");
			topPanel.add(modelPath, BorderLayout.WEST);
			
			modelTxtField = new JTextField();
			topPanel.add(modelTxtField, BorderLayout.CENTER);
			
			JButton loadModelButton = new JButton();
			loadModelButton.setFont(Preferences.guiFont);
			loadModelButton.setText("Load Model");
			loadModelButton.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					loadmodel();
				}				
			});
			topPanel.add(loadModelButton, BorderLayout.EAST);		
		}
		
		return topPanel;
	}
	
	/**
	 * loadmodel uses basePanel directly, so it relies on the constructor having called this method
	 * first.
	 */
	private JPanel getBasePanel() {
		if ( basePanel == null )
			basePanel = new NavigOwlBase();
		
		return basePanel;
	}
	
	private void loadmodel() {
		String path = "";
		JFileChooser jfc = new JFileChooser();
		jfc.setFileFilter(new MyFileFilter());
		int result = jfc.showOpenDialog(this);
		// Only a cancel returns early; any other result goes on to the try block, where an
		// exception is shown in a dialog.
		if(result == JFileChooser.CANCEL_OPTION)
			return;
		
		try {
			File file = jfc.getSelectedFile();
			path = file.getAbsolutePath();
			// The path is shown before the file is opened, so it stays in the field even when
			// loading fails.
			modelTxtField.setText(path);
			FileInputStream fis = new FileInputStream(path);
			basePanel.loadmodel(fis);
		} catch (Exception e) {
			// The exception message is both the dialog body and the end of its title.
			JOptionPane.showMessageDialog(this, e.getMessage(), 
					"Can't load model: " + e.getMessage(), 
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
    public static void main( String[] args ) {
    	installLnF();    	
		SwingUtilities.invokeLater(    
			new Runnable() {                                                                    
				@Override
				public void run() {
					NavigOwl frame = new NavigOwl();
		            frame.getContentPane().setPreferredSize( frame.getSize() );
		            frame.pack();
		            // center the frame 
		            frame.setLocationRelativeTo(null);
		            frame.setVisible(true);
				}                                 
			}                                                                                   
		);            		
    }    
}
