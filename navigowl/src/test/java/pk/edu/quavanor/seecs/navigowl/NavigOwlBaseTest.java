/*
 * Loads the zoo fixture into a NavigOwlBase and checks the class graph, selection by URI,
 * replacement on a second load, failure on non-RDF input, and the file filter's accept rule.
 */
package pk.edu.quavanor.seecs.navigowl;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;

import edu.uci.ics.jung.graph.Graph;

public class NavigOwlBaseTest {
	private static final String ZOO = "http://example.org/zoo#";

	@Test
	public void drawsNamedClassesAndSubclassArrowsAndPicksSelection() {
		NavigOwlBase base = new NavigOwlBase();
		base.loadmodel(getClass().getResourceAsStream("/zoo.owl"));
		Graph<Resource, ?> g = base.getViewer().getGraphLayout().getGraph();
		// owl:Class and rdfs:Class; the restriction is neither a node nor an arrow's end
		assertEquals(7, g.getVertexCount());
		// Six subClassOf arrows remain, the ones whose two ends are both drawn classes.
		assertEquals(6, g.getEdgeCount());
		Resource dog = ResourceFactory.createResource(ZOO + "Dog");
		assertTrue(g.isSuccessor(dog, ResourceFactory.createResource(ZOO + "Mammal")));

		base.doSelectionChange(ZOO + "Dog");
		// An unknown URI returns early, so Dog stays the single picked vertex.
		base.doSelectionChange(ZOO + "Unknown");
		assertEquals(1, base.getViewer().getPickedVertexState().getPicked().size());
		assertTrue(base.getViewer().getPickedVertexState().isPicked(dog));

		// a second load replaces the graph
		base.loadmodel(new ByteArrayInputStream(("<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
				+ " xmlns:owl='http://www.w3.org/2002/07/owl#'><owl:Class rdf:about='http://x#A'/></rdf:RDF>").getBytes()));
		// The new graph holds only A, and the earlier pick of Dog has been cleared.
		assertEquals(1, base.getViewer().getGraphLayout().getGraph().getVertexCount());
		assertTrue(base.getViewer().getPickedVertexState().getPicked().isEmpty());
	}

	@Test(expected = Exception.class)
	public void streamThatIsNotRdfXmlThrows() {
		// The RDF/XML reader rejects plain text, and any exception type satisfies the test.
		new NavigOwlBase().loadmodel(new ByteArrayInputStream("not an ontology".getBytes()));
	}

	@Test
	public void fileFilterKeepsOwlRdfAndDirectories() {
		MyFileFilter filter = new MyFileFilter();
		assertTrue(filter.accept(new File("a.owl")));
		assertTrue(filter.accept(new File("B.RDF")));
		// The temp directory is accepted because it is a directory, whatever its name.
		assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertFalse(filter.accept(new File("a.txt")));
	}
}
