/*
 * Checks that the plugin's class view draws the ontology found at the manager's physical URI. It
 * also checks that the view redraws when the reload button is clicked after the file changes, and
 * that the view picks the node for a class passed to updateView.
 */
package pk.edu.quavanor.seecs.navigowl.plugin;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.protege.editor.owl.model.OWLModelManager;
import org.semanticweb.owlapi.model.OWLClass;

import com.hp.hpl.jena.rdf.model.ResourceFactory;

import edu.uci.ics.jung.visualization.VisualizationViewer;
import pk.edu.quavanor.seecs.navigowl.NavigOwlBase;

public class NavigOwlPluginTest {
	@Test
	public void showsReloadsAndFollowsSelectionOfActiveOntology() throws Exception {
		File file = File.createTempFile("zoo", ".owl");
		file.deleteOnExit();
		// The fixture is copied to a temp file because the test rewrites it later, and the
		// relative path only resolves when the run starts in the plugin module's directory.
		String owl = new String(Files.readAllBytes(Paths.get("../navigowl/src/test/resources/zoo.owl")), "UTF-8");
		Files.write(file.toPath(), owl.getBytes("UTF-8"));
		final OWLModelManager manager = mock(OWLModelManager.class);
		// Whatever ontology is asked for, the mock points at the temp file, so the plugin reads
		// the copied fixture.
		when(manager.getOntologyPhysicalURI(any())).thenReturn(file.toURI());
		NavigOwlPlugin plugin = new NavigOwlPlugin() {
			@Override
			public OWLModelManager getOWLModelManager() {
				return manager;
			}
		};
		plugin.initialiseClassView();
		NavigOwlBase base = (NavigOwlBase) plugin.getComponent(0);
		// Index 1 is the viewer because the base panel adds its button panel first and its viewer
		// second.
		VisualizationViewer<?, ?> viewer = (VisualizationViewer<?, ?>) base.getComponent(1);
		assertEquals(7, viewer.getGraphLayout().getGraph().getVertexCount());
		assertSame(base.reloadBtn, base.getBtnPanel().getComponent(0));

		// Inserting one owl:Class before the closing tag should raise the count from 7 to 8 once
		// reload re-reads the file.
		Files.write(file.toPath(), owl.replace("</rdf:RDF>", "<owl:Class rdf:about=\"#Fish\"/></rdf:RDF>").getBytes("UTF-8"));
		base.reloadBtn.doClick();
		assertEquals(8, viewer.getGraphLayout().getGraph().getVertexCount());

		OWLClass cls = mock(OWLClass.class);
		when(cls.toStringID()).thenReturn("http://example.org/zoo#Fish");
		// The mock supplies only toStringID, so the test expects that ID alone to select the
		// matching vertex.
		plugin.updateView(cls);
		assertTrue(viewer.getPickedVertexState().getPicked().contains(ResourceFactory.createResource("http://example.org/zoo#Fish")));
	}
}
