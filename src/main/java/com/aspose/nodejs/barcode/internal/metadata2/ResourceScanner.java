/*
 * Gathers metadata roots from every classpath resource at a fixed folder plus a suffix that the
 * subclass supplies, found through the thread context class loader. Subclasses parse each URL in
 * scanUrl. A failure on one URL is logged and skipped so the other resources still load. A failure
 * to list the resources keeps whatever was gathered so far. The roots are then merged so each
 * assembly identity appears once, with their root types combined.
 */
package com.aspose.nodejs.barcode.internal.metadata2;

import com.aspose.nodejs.barcode.internal.debug.DebugLog;
import com.aspose.nodejs.barcode.internal.metadata22.MetadataRoot;
import com.aspose.nodejs.barcode.internal.metadata22.MethodInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class ResourceScanner
{
	public final MetadataRoot[] loadAll()
	{
		Set<MetadataRoot> result = new LinkedHashSet<MetadataRoot>();
		try
		{
			// The suffix is appended directly after the trailing slash, so it has to carry the
			// rest of the resource path.
			CharSequence path = METADATA_PATH + getSuffix();
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Enumeration<URL> urls = loader.getResources(path.toString());
			while (urls.hasMoreElements())
			{
				try
				{
					result.addAll(scanUrl(urls.nextElement()));
				}
				catch (Exception e)
				{
					DebugLog.debug(e.toString());
				}
			}
		}
		catch (Exception e)
		{
			DebugLog.debug(e.toString());
		}

		// Merging runs even after a failure, so when nothing loaded the result is an empty array.
		result = dedupe(result);
		return (result.toArray(new MetadataRoot[result.size()]));
	}

	protected abstract String getSuffix();

	protected abstract Set<MetadataRoot> scanUrl(URL url) throws Exception;

	// Roots describing the same assembly are merged into the first one found.
	private static Set<MetadataRoot> dedupe(Set<MetadataRoot> roots)
	{
		Set<MetadataRoot> result = new LinkedHashSet<MetadataRoot>();
		for (MetadataRoot root : roots)
		{
			MetadataRoot rootContainer = findMatch(result, root);
			if (rootContainer != null)
			{
				// The merged array replaces the first root's types in place, while the later
				// root's namespace references are not carried over.
				Set<MethodInfo> newRootTypes = mergeMembers(rootContainer, root);
				rootContainer.rootTypes = newRootTypes.toArray(new MethodInfo[newRootTypes.size()]);
			}
			else
			{
				result.add(root);
			}
		}

		return (result);
	}

	private static Set<MethodInfo> mergeMembers(MetadataRoot rootContainer, MetadataRoot root)
	{
		// The insertion-ordered set keeps the first root's types ahead of the later ones and drops
		// entries equal to ones already added.
		Set<MethodInfo> newRootTypes = new LinkedHashSet<MethodInfo>();
		Collections.addAll(newRootTypes, rootContainer.rootTypes);
		Collections.addAll(newRootTypes, root.rootTypes);
		return (newRootTypes);
	}

	// Matches on name, version and public key of the assembly identity.
	private static MetadataRoot findMatch(Set<MetadataRoot> result, MetadataRoot root)
	{
		// Linear scan over the roots kept so far; a null name, version or key on a kept root
		// throws NullPointerException.
		for (MetadataRoot rc : result)
		{
			if (rc.rootInfo.name.equals(root.rootInfo.name)
				&& rc.rootInfo.version.equals(root.rootInfo.version)
				&& rc.rootInfo.publicKey.equals(root.rootInfo.publicKey))
			{
				return (rc);
			}
		}

		return (null);
	}

	protected static final String METADATA_PATH = "com/aspose/metadata/";
}
