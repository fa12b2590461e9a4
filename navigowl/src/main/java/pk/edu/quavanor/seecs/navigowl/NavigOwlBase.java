/*
 * Swing panel that turns an RDF/XML ontology into a JUNG class graph with a button strip above it.
 * loadmodel builds vertices for named classes and arrows from each subclass to its superclass,
 * then swaps in a fresh layout. doSelectionChange later picks one of those vertices by URI and
 * pans to it. The constructor calls getViewer, so both methods can use the viewer field directly.
 */
package pk.edu.quavanor.seecs.navigowl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.google.common.base.Function;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.ResIterator;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.decorators.EdgeShape;
import edu.uci.ics.jung.visualization.decorators.PickableVertexPaintTransformer;

public class NavigOwlBase extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Public and created lazily by getReloadBtn, but this class never adds it to btnPanel itself.
	 */
	public JButton reloadBtn;
	private JPanel btnPanel;
	private VisualizationViewer<Resource, Statement> viewer;

	public NavigOwlBase() {
		setLayout(new BorderLayout());
		add(getBtnPanel(), BorderLayout.NORTH);
		add(getViewer(), BorderLayout.CENTER);
	}

	public JPanel getBtnPanel() {
		if (btnPanel == null)
			btnPanel = new JPanel();

		return btnPanel;
	}

	public JButton getReloadBtn() {
		if (reloadBtn == null)
			reloadBtn = new JButton("Reload");

		return reloadBtn;
	}

	/**
	 * Built once with an empty graph; picked vertices fill red, others yellow, and each vertex is
	 * labelled by its URI's local name.
	 */
	VisualizationViewer<Resource, Statement> getViewer() {
		if (viewer == null) {
			Graph<Resource, Statement> g = new DirectedSparseGraph<Resource, Statement>();
			viewer = new VisualizationViewer<Resource, Statement>(new FRLayout<Resource, Statement>(g));
			viewer.setBackground(Color.WHITE);
			viewer.getRenderContext().setVertexFillPaintTransformer(
					new PickableVertexPaintTransformer<Resource>(viewer.getPickedVertexState(), Color.RED, Color.YELLOW));
			viewer.getRenderContext().setVertexLabelTransformer(new Function<Resource, String>() {
				@Override
				public String apply(Resource r) {
					return r.getLocalName();
				}
			});
		}

		return viewer;
	}

	/** Reads RDF/XML from in and replaces the graph; input that is not RDF/XML throws. */
	public void loadmodel(InputStream in) {
		Model model = ModelFactory.createDefaultModel();
		model.read(in, "");
		Graph<Resource, Statement> g = new DirectedSparseGraph<Resource, Statement>();
		// A class typed both owl:Class and rdfs:Class is added only once, since addVertex ignores
		// a vertex already present; blank nodes such as restrictions are skipped.
		for (Resource type : new Resource[] { OWL.Class, RDFS.Class })
			for (ResIterator it = model.listSubjectsWithProperty(RDF.type, type); it.hasNext();) {
				Resource r = it.nextResource();
				if (r.isURIResource())
					g.addVertex(r);
			}
		// Arrows point from subclass to superclass and only join two drawn vertices, so a
		// subClassOf whose object is a restriction or an undeclared class is dropped.
		for (StmtIterator it = model.listStatements(null, RDFS.subClassOf, (RDFNode) null); it.hasNext();) {
			Statement s = it.nextStatement();
			if (g.containsVertex(s.getSubject()) && s.getObject().isURIResource() && g.containsVertex(s.getResource()))
				g.addEdge(s, s.getSubject(), s.getResource());
		}
		// the panel may not be laid out yet on the first load
		Dimension size = getViewer().getSize();
		// A zero width or height falls back to the preferred size so the layout still gets a
		// non-empty area.
		if (size.width == 0 || size.height == 0)
			size = getViewer().getPreferredSize();
		// Old picks refer to vertices of the replaced graph, so they are cleared.
		viewer.getPickedVertexState().clear();
		// The line edge shape is built from the graph, so it is rebuilt for the new one.
		viewer.getRenderContext().setEdgeShapeTransformer(EdgeShape.line(g));
		// Resets the pan left by doSelectionChange so the new layout starts unshifted.
		viewer.getRenderContext().getMultiLayerTransformer().setToIdentity();
		viewer.setGraphLayout(new FRLayout<Resource, Statement>(g, size));
		viewer.repaint();
	}

	/** Picks the node with this URI and centres the view on it; an unknown URI changes nothing. */
	public void doSelectionChange(String uri) {
		// Jena resources compare by URI, so a fresh resource matches the vertex built from the
		// model.
		Resource r = ResourceFactory.createResource(uri);
		if (!viewer.getGraphLayout().getGraph().containsVertex(r))
			return;
		viewer.getPickedVertexState().clear();
		viewer.getPickedVertexState().pick(r, true);
		// p is the node's layout position and c is the view centre mapped back into layout
		// coordinates. Translating by c - p moves the node onto the centre; for example, p (100,
		// 50) and c (300, 200) give a shift of (200, 150).
		Point2D p = viewer.getGraphLayout().apply(r);
		Point2D c = viewer.getRenderContext().getMultiLayerTransformer().inverseTransform(viewer.getCenter());
		viewer.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT)
				.translate(c.getX() - p.getX(), c.getY() - p.getY());
		viewer.repaint();
	}
}
