package graph.lib;

import javax.swing.JPanel;

/**
 * Base panel of the window's tabs.
 */
public class WizardPanel extends JPanel {
}
