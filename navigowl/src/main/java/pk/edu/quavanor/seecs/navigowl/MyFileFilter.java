/*
 * File chooser filter that shows directories plus files ending in .owl or .rdf.
 */
package pk.edu.quavanor.seecs.navigowl;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MyFileFilter extends FileFilter {
	@Override
	public boolean accept(File f) {
		// Lowercasing makes the suffix check case-insensitive, so B.RDF passes.
		String name = f.getName().toLowerCase();
		return f.isDirectory() || name.endsWith(".owl") || name.endsWith(".rdf");
	}

	@Override
	public String getDescription() {
		return "OWL/RDF files (*.owl, *.rdf)";
	}
}
