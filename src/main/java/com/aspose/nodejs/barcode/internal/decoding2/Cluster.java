/*
 * Holds a group of symbols that share one symbology and channel, plus geometry and scoring values
 * about the group and a list of per-angle Summary snapshots. The copy constructor rebuilds every
 * Summary and member Symbol through their own copy constructors, and copyAll applies it to each
 * cluster of a list. A Summary records a cluster's channel, angle, weight, spread and member count
 * at the moment it is built.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of symbols sharing one symbology and channel.
 */
@SuppressWarnings("all")
class Cluster {
	/**
	 * Symbology of the members
	 */
	public SymbologyIdentifier format = BarcodeTypes.NONE;

	/**
	 * The grouper passes the seed symbol's group here, and a candidate joins only when its group
	 * equals this value.
	 */
	public int channel = 0;

	public float angle = 0;

	public List<Summary> summaries = new ArrayList<Summary>();

	/**
	 * Member symbols
	 */
	public ObjectList<Symbol> members = new ObjectList<Symbol>();

	public BoundingBox bounds = null;

	public Point2 origin = Point2.EMPTY.copy();

	public float weight = 0;

	public float spread = 0;

	public double area = 0;

	public Segment topLeft = null;

	public Segment bottomRight = null;

	/**
	 * Default constructor.
	 */
	public Cluster(){
	}

	/**
	 * Copy constructor.
	 * @param other The cluster to copy
	 */
	public Cluster(Cluster other){
		format = other.format;
		channel = other.channel;
		angle = other.angle;
		// Each summary is rebuilt, so changing a summary of the copy leaves the source's summaries
		// as they were.
		summaries = new ObjectList<Summary>();
		for (int i = 0; i < other.summaries.size(); i++) {
			summaries.add(new Summary(other.summaries.get(i)));
		}
		// Sized to the source count; each Symbol copy also copies its start, end and center
		// points.
		members = new ObjectList<Symbol>(other.members.size());
		for (int i = 0; i < other.members.size(); i++) {
			members.addItem(new Symbol(other.members.getItem(i)));
		}
		bounds = new BoundingBox(other.bounds);
		origin = other.origin.copy();
		weight = other.weight;
		spread = other.spread;
		area = other.area;
		topLeft = new Segment(other.topLeft);
		bottomRight = new Segment(other.bottomRight);
	}

	/**
	 * Constructor taking explicitly given arguments
	 */
	public Cluster(SymbologyIdentifier format, int channel){
		this.format = format;
		this.channel = channel;
	}

	/**
	 * Copies every cluster of the list.
	 * @param source The source
	 * @return Copied items
	 */
	public static List<Cluster> copyAll(List<Cluster> source){
		// An empty source gives an empty list; each entry goes through the copy constructor.
		List<Cluster> list = new ArrayList<Cluster>();
		for (int i = 0; i < source.size(); i++) {
			list.add(new Cluster(source.get(i)));
		}
		return list;
	}

	static class Summary {
		public int channel = 0;
		public float angle = 0;
		public float weight = 0;
		public int count = 0;
		public float spread = 0;

		public Summary(int channel, float angle, float weight, int count, float spread){
			this.channel = channel;
			this.angle = angle;
			this.weight = weight;
			this.count = count;
			this.spread = spread;
		}

		public Summary(Cluster cluster){
			channel = cluster.channel;
			angle = cluster.angle;
			weight = cluster.weight;
			// The count is taken at construction, so members added to the cluster later are not
			// reflected in it.
			count = cluster.members.size();
			spread = cluster.spread;
		}

		/**
		 * Copy constructor.
		 * @param other The summary to copy
		 */
		public Summary(Summary other){
			channel = other.channel;
			angle = other.angle;
			weight = other.weight;
			count = other.count;
			spread = other.spread;
		}
	}
}
