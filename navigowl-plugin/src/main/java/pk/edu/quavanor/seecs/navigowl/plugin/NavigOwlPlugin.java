/*
 * Shows a NavigOwl graph panel as a Protégé class view, loaded from the file behind the active
 * ontology. Setup opens that file and passes the stream to one lazily built NavigOwlBase, whose
 * Reload button reopens the file and loads it again. Protégé class selections then reach the panel
 * as IRI strings, with owl:Thing skipped.
 */
package pk.edu.quavanor.seecs.navigowl.plugin;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.protege.editor.owl.ui.view.cls.AbstractOWLClassViewComponent;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLOntology;

import pk.edu.quavanor.seecs.navigowl.NavigOwlBase;

public class NavigOwlPlugin extends AbstractOWLClassViewComponent {

	private NavigOwlBase basePanel;
	private static final long serialVersionUID = 1L;
	private Model model;

	public void initialiseClassView() throws Exception {
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				super.componentResized(e);
			}
		});
		setLayout(new BorderLayout());
		Dimension d = new Dimension(800, 600);
		setPreferredSize(d);
		setSize(d);
		setVisible(true);
		// Fails with FileNotFoundException if the physical URI's path is not a readable file.
		add(getBasePanel(getFileStream()), BorderLayout.CENTER);

	}


	/**
	 * Each call replaces the model field with a fresh Jena model and opens a new stream on the
	 * ontology's file path, so Reload reads the file as it is now on disk.
	 */
	private InputStream getFileStream() throws FileNotFoundException {
		OWLOntology ontology = getOWLModelManager().getActiveOntology();
		URI currentOntURI = getOWLModelManager().getOntologyPhysicalURI(ontology);
		model = ModelFactory.createNonreifyingModel();
		RDFReader r = model.getReader("RDF/XML");
		r.setProperty("iri-rules", "lax");
		r.setProperty("error-mode", "lax");
		return new FileInputStream(currentOntURI.getPath());
	}

	private JPanel getBasePanel(InputStream fis) {
		// Built only once; later calls return the same panel and leave the passed stream unread.
		if (basePanel == null) {
			basePanel = new NavigOwlBase();
			basePanel.getBtnPanel().add(basePanel.getReloadBtn());
			basePanel.reloadBtn.setEnabled(true);
			basePanel.reloadBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					JButton j = (JButton) e.getSource();
					String btnText = j.getText();
					// Only a button whose text is exactly "Reload" starts a reload.
					if (btnText.equals("Reload")) {
						try {
							basePanel.loadmodel(getFileStream());
						} catch (Exception e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(basePanel, e1.getMessage(), "Can't reload model", JOptionPane.ERROR_MESSAGE);
							// Returning here stops the success message from printing after a
							// failed load.
							return;
						}
						System.out.println("Graph Reloaded.");
					}
				}
			});

			basePanel.loadmodel(fis);

		}
		return basePanel;
	}

	@Override
	protected OWLClass updateView(OWLClass selectedClass) {
		if (selectedClass != null) {
			// basePanel comes from initialiseClassView, so selections are forwarded only after
			// that has run.
			String nodeId = selectedClass.toStringID();
			if (!nodeId.matches("http://www.w3.org/2002/07/owl#Thing")) {
				basePanel.doSelectionChange(nodeId);
			}
		}

		return null;
	}

	@Override
	public void disposeView() {
		System.out.println("Thanks for using NavigOwl....! :)");
	}

}
