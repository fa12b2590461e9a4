/*
 * Holds a shared raised etched border and a bold 12-point Dialog font as public static fields for
 * Swing components.
 */
package pk.edu.quavanor.seecs.navigowl;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class Preferences {
	public static Border raisedEtched = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
	public static Font guiFont = new Font("Dialog", Font.BOLD, 12);
}
