/*
 * Groups overlapping candidates and keeps what a ResultFilter returns for each group. Candidates
 * are wrapped with their quad area, sorted largest first and put into a SpatialIndex. Each
 * unassigned item queries its neighbours and keeps those still unassigned that pass quadsIntersect
 * at the threshold. The group goes to the filter, and each member is marked assigned so it is
 * never grouped twice. StopCheck is polled between stages so a long run can be interrupted.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.spatial.Bounded;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class Clusterer
{
	protected static class ClusterItem implements Bounded, Comparable
	{
		public Candidate item;
		/**
		 * Holds the quad area of the candidate, not a distance; it is the sort key used by
		 * compareTo.
		 */
		protected float distance;

		public boolean assigned = false;

		public final int compareDistance(ClusterItem other)
		{
			return FloatComparer.compare(this.distance, other.distance);
		}

		@Override
		public Rect getBounds()
		{
			return item.getPosition().toPolygon();
		}

		public ClusterItem(Candidate item)
		{
			this.item = item;
			this.distance = (float)GeometryUtils.quadArea(item.getPosition());
		}
		
		@Override
		public int compareTo(Object other) {
			// Throws ClassCastException if other is not a ClusterItem.
			return compareDistance((ClusterItem)other);
		}
	}

	protected static List<Candidate> extractItems(List<ClusterItem> candidates)
	{
		List<Candidate> m_candidates = new ArrayList<Candidate>();

		for (int i = 0; i < candidates.size(); i++)
		{
			m_candidates.add(candidates.get(i).item);
		}

		return m_candidates;
	}

	protected static ObjectList<ClusterItem> wrapItems(List<Candidate> items)
	{
		ObjectList<ClusterItem> candidates = new ObjectList<ClusterItem>();

		for (int i = 0; i < items.size(); i++)
		{
			candidates.add(new ClusterItem(items.get(i)));
		}

		return candidates;
	}

	public static ObjectList<Candidate> cluster(ObjectList<Candidate> items, ResultFilter f, StopCheck s)
	{
		// Default overlap threshold is 1.5.
		return cluster(items, f, 1.5, s);
	}

	public static ObjectList<Candidate> cluster(List<Candidate> items, ResultFilter f, double threshold, StopCheck s)
	{
		s.check(true);

		ObjectList<Candidate> tracked = new ObjectList<Candidate>();

		ObjectList<ClusterItem> m_items = wrapItems(items);

		s.check(true);

		m_items.sortNatural();

		// Ascending sort then reverse puts the largest quads first, so each group is seeded by its
		// biggest unassigned member.
		m_items.reverse();

		s.check(true);
		SpatialIndex<ClusterItem> qt = new SpatialIndex<ClusterItem>(m_items);

		for (int i = 0; i < m_items.size(); i++)
		{
			s.check(true);
			if (m_items.get(i).assigned)
				continue;

			ClusterItem match = m_items.get(i);

			List<ClusterItem> candidates = new ArrayList<ClusterItem>();

			{
				ObjectList<ClusterItem> nearby = new ObjectList<ClusterItem>(qt.query(match.getBounds(), 4));

				nearby.sortNatural();
				nearby.reverse();

				for (int nearbyIndex = 0; nearbyIndex < nearby.size(); nearbyIndex++)
				{
					ClusterItem m_match = nearby.get2(nearbyIndex);

					if (m_match.assigned)
						continue;

					if (!GeometryUtils.quadsIntersect(match.item.getPosition(), m_match.item.getPosition(), threshold))
						continue;

					candidates.add(m_match);
				}
			}

			// A lone passing neighbour skips the filter and keeps match itself; with no neighbour
			// at all, the filter gets an empty list and match stays unassigned.
			if (candidates.size() == 1)
			{
				match.assigned = true;
				tracked.addItem(match.item);
				continue;
			}

			List<Candidate> m_results = f.filter(extractItems(candidates));

			// Members are marked assigned whether or not the filter kept them, so dropped
			// candidates cannot seed or join a later group.
			for (int j = 0; j < candidates.size(); j++)
			{
				candidates.get(j).assigned = true;
			}

			tracked.addRange(m_results);
		}

		return tracked;
	}
}
