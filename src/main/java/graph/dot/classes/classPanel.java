/*
 * Builds the Dotplots wizard page: a column of plot controls on the left and, beside it, a desktop
 * pane whose internal frame holds the classModel render view. Nearly every component sits in a
 * public static field, so other classes reach the current controls through the class rather than
 * through an instance, and each new panel reassigns most of those fields. The constructor sets up
 * the model and its actors, lays out the controls, fills the variable combos from ReadData.ds
 * through updateVarIndex, wires the classPanelListener handlers in addListeners, and only then
 * adds the dot plot and data point content. updateVarIndex can be called again when the dataset
 * changes.
 */
package graph.dot.classes;

import dataReader.ReadData;

import graph.dot.classModel.Axes;
import graph.dot.classModel.HillClimming;
import graph.dot.classModel.classDataPoints;
import graph.dot.classModel.classDotplots;
import graph.dot.classModel.classModel;
import graph.dot.util.ColorScalesCombo;
import graph.dot.util.NumberFormat;
import graph.dot.util.TableView;
import graph.dot.util.TableViewCTF;
import graph.lib.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class classPanel extends WizardPanel {
	
	
	  /**
	   * Preferred size given to each of the four spinners the constructor builds, so they line up
	   * at 60 by 25 pixels.
	   */
	  static final Dimension DIM_SPINNER = new Dimension(60,25);
	  
	/**
	 * Public palette of eleven colors, held statically so other classes can index it without a
	 * panel instance.
	 */
	public static Color colorList[] = {
		Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN,
		new Color(0, 153, 153), Color.BLUE, Color.MAGENTA, Color.PINK,
		new Color(128, 37, 13), Color.BLACK};
	
	/**
	 * Tint for flowPanel2, the strip that holds the dataset table.
	 */
	public static Color boxBackground = new Color(147, 178, 244);

	public static JPanel mainPanel;
	private classModel vtk;
	
	public static JPanel left;
	public static JPanel leftNorthPanel;
	
	public static JPanel panelCTF;
	public static JPanel panelCTF1;
	public static JPanel panelCTF2;
	
	public static JDesktopPane vtkDesktopPane;
	public static JInternalFrame vtkInternalFrame;
	
	public static JInternalFrame tableInternalFrame;
	public static TableView tableView;
	public static TableViewCTF tableViewCTF;
	
	public static JButton scaleZDown = new JButton("Scale Z    (-)");
	public static JButton scaleZUp = new JButton("Scale Z  (+)");
	
	public static JSpinner ScaleZFactorSpinner;
	public static JSpinner DotRadiusSpinner;
	public static JSpinner nPtsSpinner;
	
	public static JComboBox<String> varIndexXCombo;
	public static JComboBox<String> varIndexYCombo;
	public static JComboBox<String> varIndexZCombo;
	
	public static ColorScalesCombo colorScalesCombo;
	
	/**
	 * These match what updateVarIndex selects: X on column 0 and Y on column 1, while Z index 0 is
	 * the blank first entry of its combo rather than a column.
	 */
	public static final int defaultVarIndexX = 0;
	public static final int defaultVarIndexY = 1;
	public static final int defaultVarIndexZ = 0;
	
	public static JSpinner errorRateHill;
	public static JSpinner improveRateHill;
	/**
	 * These three buttons are created once, when the class loads, and every panel reuses them,
	 * unlike the components the constructor creates anew.
	 */
	public static JButton hillClimming = new JButton("      Hill climming      ");
	public static JButton MSEButton = new JButton("Intergrated Overlap");
	
	public static JButton setClassButton = new JButton("SET");
	public static JSlider dotOpacitySlider;
	public static JLabel dotOpacityCurrentValue;
	
	public static JSlider dotZscaleSlider;
	public static JLabel dotZscaleCurrentValue;
	
	public static JSlider dotCompressSlider;
	public static JLabel dotCompressCurrentValue;	

	public static JButton openButton;
	
	/**
	 * Also created when the class loads; each constructor overwrites its text with
	 * ReadData.inputFile.
	 */
	public static JTextField filePathText = new JTextField("", 16);
	
	/**
	 * Requires ReadData.ds to be loaded, since the combos, tables and point spinner read from it.
	 * SpinnerNumberModel throws IllegalArgumentException when the start value lies outside its
	 * bounds, so ds.nPts must be at least 1, classModel.dotRadius between 0.01 and 100, and
	 * HillClimming.improveRate between 0.1 and 10.
	 */
	public classPanel() {
		setLayout(new BorderLayout(10, 10));
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		
		left = new JPanel(new BorderLayout(4, 4));		
		// addListeners later registers mouse listeners on classModel.renWin, so the model and its
		// actors are set up here, first.
		vtk = new classModel();
		classModel.initializeActors();
		vtkDesktopPane = new JDesktopPane();
		vtkInternalFrame = new JInternalFrame("VTK", true, true, true, true);
		vtkInternalFrame.setContentPane(vtk);
		vtkInternalFrame.setVisible(true);
		// JDesktopPane has no layout manager, so the internal frame needs an explicit size;
		// without it the frame would stay 0 by 0 and never show.
		vtkInternalFrame.setSize(600,600);
		vtkDesktopPane.add(vtkInternalFrame);
		
		
		leftNorthPanel = new JPanel(new BorderLayout());
		JPanel filePanel = new JPanel(new FlowLayout()); 
		openButton = new JButton("Open a dataset", new ImageIcon("images/openIcon.gif"));
		
		filePathText.setText(ReadData.inputFile);
	    filePathText.setFont(new Font(null, Font.BOLD, 12));
		
	    filePanel.add(filePathText);
	    filePanel.add(openButton);
	    
	    panelCTF = new JPanel(new BorderLayout());
	    panelCTF1 =  new JPanel(new BorderLayout());
	    panelCTF2 =  new JPanel(new BorderLayout());
	    
	    panelCTF.setPreferredSize(new Dimension(340, 200));
		colorScalesCombo = new ColorScalesCombo();
		
		panelCTF1.add(colorScalesCombo, BorderLayout.CENTER);
		tableViewCTF = new TableViewCTF(ReadData.ds, 0);
		panelCTF2.add(tableViewCTF, BorderLayout.CENTER);	
		
		panelCTF.add(panelCTF1, BorderLayout.NORTH);
		panelCTF.add(panelCTF2, BorderLayout.CENTER);
		
	    JPanel varPanel = new JPanel(new GridLayout(1,1));
        
		 
		 
		 JLabel varLabelX = new JLabel("Variable X: ");
		 varIndexXCombo = new JComboBox<String>();
		 varIndexXCombo.setBackground(Color.RED);
		      
         varLabelX.setLabelFor(varIndexXCombo);
         JPanel varPanelX = new JPanel(new FlowLayout());
         varPanelX.add(varLabelX);
         varPanelX.add(varIndexXCombo);
         varPanel.add(varPanelX);
         
		 
		 JLabel varLabelY = new JLabel("Variable Y: ");
		 varIndexYCombo = new JComboBox<String>();
		 varIndexYCombo.setBackground(Color.YELLOW);
	     
        varLabelY.setLabelFor(varIndexYCombo);
        JPanel varPanelY = new JPanel(new FlowLayout());
        varPanelY.add(varLabelY);
        varPanelY.add(varIndexYCombo);


        JLabel varLabelZ = new JLabel("Variable Z: ");
		varIndexZCombo = new JComboBox<String>();
	    varIndexZCombo.setBackground(Color.GREEN);
	    
	    varLabelZ.setLabelFor(varIndexZCombo);
	    JPanel varPanelZ = new JPanel(new FlowLayout());
	    varPanelZ.add(varLabelZ);
	    varPanelZ.add(varIndexZCombo);
	   
        // Runs only after all three combos exist, because it fills each of them, and before
        // addListeners, so this first fill fires no varIndexListener events.
        updateVarIndex();
        
        leftNorthPanel.add(varPanel, BorderLayout.SOUTH);
	    
        left.add(leftNorthPanel, BorderLayout.NORTH);
        
        JPanel leftCenterPanel = new JPanel(new BorderLayout());
        
         
         // One controlListener instance serves both the point count spinner and the dot radius
         // spinner.
         classPanelListener.controlListener control = new classPanelListener.controlListener();
         
         JPanel borderPanel1 = new JPanel( new BorderLayout() );
         
         JPanel flowPanel11 = new JPanel(new FlowLayout());
         JPanel flowPanel12 = new JPanel(new FlowLayout());
         JPanel flowPanel13 = new JPanel(new FlowLayout());
        
         
         JPanel flowPanel2 = new JPanel(new FlowLayout());
         JPanel flowPanel3 = new JPanel(new FlowLayout());
         
         
         /**
          * borderPanel1
          */
         
         dotOpacitySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, (int) (classModel.dotDefaultOpacity * 100));
         dotOpacitySlider.setMajorTickSpacing(10);
         dotOpacitySlider.setMinorTickSpacing(5);
         dotOpacitySlider.setPaintTicks(true);
         flowPanel11.add(new JLabel("      Opacity:", JLabel.RIGHT));
         flowPanel11.add(dotOpacitySlider);
         // The slider holds opacity times 100, so a default of 0.5 puts the knob at 50, while this
         // label shows the formatted default itself.
         dotOpacityCurrentValue = new JLabel(NumberFormat.format(classModel.dotDefaultOpacity), JLabel.RIGHT);
         flowPanel11.add(dotOpacityCurrentValue);
         
         borderPanel1.add(flowPanel11, BorderLayout.NORTH);
         
         // This slider and the next both span 0 to 100 and start at 100. Their labels are set to
         // the literal 1.00 instead of being derived from a model default, as the opacity label
         // is.
         dotZscaleSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);
         dotZscaleSlider.setMajorTickSpacing(10);
         dotZscaleSlider.setMinorTickSpacing(5);
         dotZscaleSlider.setPaintTicks(true);
         flowPanel12.add(new JLabel("Compress:", JLabel.RIGHT));
         flowPanel12.add(dotZscaleSlider);
         dotZscaleCurrentValue = new JLabel("1.00", JLabel.RIGHT);
         flowPanel12.add(dotZscaleCurrentValue);
         borderPanel1.add(flowPanel12, BorderLayout.CENTER);		
         

         
         dotCompressSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);
         dotCompressSlider.setMajorTickSpacing(10);
         dotCompressSlider.setMinorTickSpacing(5);
         dotCompressSlider.setPaintTicks(true);
         flowPanel13.add(new JLabel("      Z scale:", JLabel.RIGHT));
         flowPanel13.add(dotCompressSlider);
         dotCompressCurrentValue = new JLabel("1.00", JLabel.RIGHT);
         flowPanel13.add(dotCompressCurrentValue);
         borderPanel1.add(flowPanel13, BorderLayout.SOUTH);		
         
         
         flowPanel2.setBackground(boxBackground);
         
         // Starts at the dataset's point count with a floor of 1 and steps of 20;
         // Integer.MAX_VALUE leaves it effectively unbounded above.
         nPtsSpinner = new JSpinner(new SpinnerNumberModel(ReadData.ds.nPts, 1, Integer.MAX_VALUE, 20));
         nPtsSpinner.setPreferredSize(DIM_SPINNER);
         nPtsSpinner.addChangeListener(control);
         
         
         flowPanel3.add(new JLabel("    Dot Radius:", JLabel.RIGHT));
		 DotRadiusSpinner = new JSpinner(new SpinnerNumberModel(classModel.dotRadius, 0.01, 100.0, 0.01));
		 DotRadiusSpinner.setPreferredSize(DIM_SPINNER);
		 flowPanel3.add(DotRadiusSpinner);
		 DotRadiusSpinner.addChangeListener(control);
        
         leftCenterPanel.add(borderPanel1, BorderLayout.NORTH);
         leftCenterPanel.add(flowPanel3, BorderLayout.CENTER);
         leftCenterPanel.add(flowPanel2, BorderLayout.SOUTH);
         
         left.add(leftCenterPanel, BorderLayout.CENTER );
         
         JPanel leftSouthPanel = new JPanel(new GridLayout(1,1));
         JPanel flowPanel4 = new JPanel(new FlowLayout());
         
         leftSouthPanel.add(setClassButton);
         
         JPanel flowPaneSim1 = new JPanel(new FlowLayout());
         JLabel labelErr = new JLabel("  Error rate in radius:", JLabel.RIGHT);
         flowPaneSim1.add( labelErr );
         // Starts at 0.5 and steps by 0.1 between 0.01 and 1. From 0.5 the arrows give 0.6 or 0.4,
         // and from 0.95 the up arrow leaves the value unchanged because 1.05 exceeds the maximum.
         errorRateHill = new JSpinner(new SpinnerNumberModel(0.5,0.01,1,0.1));
         errorRateHill.setPreferredSize(DIM_SPINNER);
         flowPaneSim1.add(errorRateHill);
         flowPaneSim1.add(hillClimming);
         
         
         JPanel flowPaneSim2 = new JPanel(new FlowLayout());
         JLabel labelImp = new JLabel("Improved rate in dot:", JLabel.RIGHT);
         flowPaneSim2.add( labelImp );
         improveRateHill = new JSpinner(new SpinnerNumberModel(HillClimming.improveRate, 0.1, 10, 0.1));
         improveRateHill.setPreferredSize(DIM_SPINNER);
         flowPaneSim2.add(improveRateHill);
         flowPaneSim2.add(MSEButton);
         
         // Builds a table over ReadData.ds and places it in the tinted flowPanel2 at the bottom of
         // the control column.
         TableView tableView = new TableView(ReadData.ds );
         tableInternalFrame = new JInternalFrame("Dataset Table", true, true, true, true);
         tableInternalFrame.setSize(300,700);
         tableInternalFrame.setVisible(true);
         flowPanel2.add(tableView);
         
         left.add(leftSouthPanel, BorderLayout.SOUTH );
         
         mainPanel.add(left, BorderLayout.WEST);
         mainPanel.add(vtkDesktopPane, BorderLayout.CENTER);
         
         add(mainPanel, BorderLayout.CENTER);
		
		// Called only once every component exists, since it registers handlers on the static
		// fields as they now stand.
		addListeners();
        
        // Scene content is added only after the view, the controls and their listeners are in
        // place.
        classDotplots.add();
		classDataPoints.add();
	}
	
	
	
	
	
	/**
	 * Refills the variable combos from ReadData.ds.columnLabels, selecting column 0 for X and,
	 * when there are at least two variables, column 1 for Y. With labels a, b, c, X shows a, Y
	 * shows b, and Z lists a blank entry followed by a, b, c, so column i sits at Z item i+1. With
	 * no variables, X and Y stay empty and Z holds only the blank. Once addListeners has run,
	 * removeAllItems and addItem change the selections and so fire the combo item listeners during
	 * the refill. Must not run before the combos are created, or the static fields are still null.
	 */
	public static void updateVarIndex() {
		
		varIndexXCombo.removeAllItems();
		for (int i = 0; i < ReadData.ds.nVars; i++)
       	     varIndexXCombo.addItem(ReadData.ds.columnLabels[i]);
        if (ReadData.ds.nVars > 0)
        	varIndexXCombo.setSelectedIndex(0);
        varIndexYCombo.removeAllItems();
        for (int i = 0; i < ReadData.ds.nVars; i++)
       	     varIndexYCombo.addItem(ReadData.ds.columnLabels[i]);
        if (ReadData.ds.nVars > 1)
        	varIndexYCombo.setSelectedIndex(1);
        varIndexZCombo.removeAllItems();
        varIndexZCombo.addItem("");
        for (int i = 0; i < ReadData.ds.nVars; i++)
       	     varIndexZCombo.addItem(ReadData.ds.columnLabels[i]);
        Axes.removeTextAlongX();
        Axes.createTextAlongX();
	}
	
	/**
	 * Each handler instance here is shared by several components of one kind, so every shared
	 * handler receives events from all of them.
	 */
	private void addListeners() {
		
		classPanelListener.vtkPanelListener vtkPanelLis = new classPanelListener.vtkPanelListener();
		vtkInternalFrame.addComponentListener(vtkPanelLis);
		
		classPanelListener.FileListener fileLis = new classPanelListener.FileListener();
		openButton.addActionListener(fileLis);
		
		classPanelListener.varIndexListener varIndexLis = new classPanelListener.varIndexListener();
		varIndexXCombo.addItemListener(varIndexLis);
		varIndexYCombo.addItemListener(varIndexLis);
		varIndexZCombo.addItemListener(varIndexLis);
		
		classPanelListener.sliderListener  sliderLis = new classPanelListener.sliderListener();
		dotOpacitySlider.addChangeListener(sliderLis);
		dotZscaleSlider.addChangeListener(sliderLis);
		dotCompressSlider.addChangeListener(sliderLis);
		
		// One instance is shared by three buttons, so it has to distinguish them from the event
		// source. The buttons are static, so the listener an earlier panel gave them goes first.
		classPanelListener.buttonListener buttonLis = new classPanelListener.buttonListener();
		// Without this loop each panel built would add one more listener, and a single click would
		// be handled once for every panel ever created.
		for (JButton b : new JButton[] { setClassButton, hillClimming, MSEButton })
			for (ActionListener l : b.getActionListeners()) b.removeActionListener(l);
		setClassButton.addActionListener(buttonLis);
		hillClimming.addActionListener(buttonLis);
		MSEButton.addActionListener(buttonLis);
		
		classPanelListener.MouseMotionLis m = new classPanelListener.MouseMotionLis();
	    classPanelListener.MouseActionLis  mouseLis = new classPanelListener.MouseActionLis();
		
		// Pointer handling goes on the model's static render window itself, not on the internal
		// frame that wraps it.
		classModel.renWin.addMouseMotionListener(m);
		classModel.renWin.addMouseListener(mouseLis);
	}
	
	/**
	 * Overrides Component.getName, so the panel always reports Dotplots, whatever setName may have
	 * been given.
	 */
	public String getName() {
		return "Dotplots";
	}

}
