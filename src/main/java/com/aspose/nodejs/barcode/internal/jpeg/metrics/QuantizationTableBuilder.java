package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.mx.ValueException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * 
 * Performs Rate-Distortion optimization of quantization tables
 */
public class QuantizationTableBuilder
{
	/**
	 * The render settings
	 */
	private final com.aspose.nodejs.barcode.internal.rendering.RenderSettings settings;
	/**
	 * Pre-calculated statistics from source
	 */
	private BlockStatistics statistics;

	/**
	 * Instantiates a new instance with the specified constructor arguments.
	 */
	public QuantizationTableBuilder(com.aspose.nodejs.barcode.internal.rendering.RenderSettings renderSettings)
	{
		this.settings = renderSettings;
	}

	/**
	 * Creates the default.
	 * 
	 * @return The created default.
	 */
	public static QuantizationTableBuilder createDefault()
	{
		return QuantizationTableBuilder.create(new com.aspose.nodejs.barcode.internal.rendering.RenderSettings());
	}

	/**
	 * Creates the.
	 * 
	 * @return The created.
	 */
	public static QuantizationTableBuilder create(com.aspose.nodejs.barcode.internal.rendering.RenderSettings renderSettings)
	{
		return new QuantizationTableBuilder(renderSettings);
	}

	/**
	 * Adds samples to self
	 */
	public final void addSamples(int componentIndex, double[][] sourceBlock)
	{
		// Initialize the statistics array
		if (statistics == null)
		{
			// Statistics are sized on the first sample from any overload: 64 positions per block
			// and settings.getThickness() components.
			statistics = new BlockStatistics(64, settings.getThickness());
		}
		statistics.addSamples(componentIndex, sourceBlock);
	}
	/**
	 * Adds samples to self
	 */
	public final void addSamples(int componentIndex, double[] sourceBlock)
	{
		// Initialize the statistics array
		if (statistics == null)
		{
			statistics = new BlockStatistics(64, settings.getThickness());
		}
		statistics.addSamples(componentIndex, sourceBlock);
	}
	/**
	 * Adds samples to self
	 */
	public final void addSamples(int componentIndex, int[] sourceBlock)
	{
		// Initialize the statistics array
		if (statistics == null)
		{
			statistics = new BlockStatistics(64, settings.getThickness());
		}
		statistics.addSamples(componentIndex, sourceBlock);
	}
	/**
	 * Determines whether it is ready for building quantization tables
	 *
	 * @return true, if is ready; otherwise, false.
	 */
	public final boolean isReady()
	{
		if (statistics == null)
		{
			// Calling this before any samples throws, while buildTables returns null in the same
			// situation.
			throw new com.aspose.nodejs.barcode.internal.mx.XmpException("Statistics isn't ready");
		}
		return statistics.isComplete();
	}
	/**
	 * Builds luminance and chroma components over the way of RD optimization
	 *
	 * @return The component statistics.
	 */
	public final ComponentStatistics buildTablesFor(int sampleSize, int scaleCoefficient)
	{
		if (statistics == null)
		{
			return null;
		}
		try
		{
			// These values stay on the shared statistics and also affect later buildTables and
			// verify calls.
			statistics.setSampleCount(sampleSize);
			statistics.setDistortionScale(scaleCoefficient);
			return buildTables();
		}
		catch (RuntimeException x)
		{
			// Failures already wrapped by buildTables are wrapped again, so their messages carry
			// both prefixes.
			throw new ValueException(StringUtil.concatAll("Error gathering image statistics : ", x.getMessage()));
		}
	}
	/**
	 * Builds luminance and chroma components over the way of RD optimization
	 *
	 * @return The component statistics.
	 */
	public final ComponentStatistics buildTables()
	{
		if (statistics == null)
		{
			return null;
		}
		try
		{
			// The component statistics for each block statistics
			ComponentStatistics componentStatistics = new ComponentStatistics(settings.getThickness());
			// Create for each component
			for (int i = 0; i < settings.getThickness(); i++)
			{
				// The component specific statistics
				ComponentStatistics2 componentStat = statistics.getComponent(i);
				RateTable rates = buildRatesMatrix(i, statistics);
				BlockDistortions distortions = buildDistortionMatrix(i, statistics);
				// Iterate quantization values trying to achieve max compression and min distortion
				int[] qTable = optimizeQuantization(rates, distortions, componentStat.getBounds(settings.getFormatVersion(), settings.getMarginTop(), settings.getHeight()));
				if (qTable != null)
				{
					// The table is stored under the component's own index, not the loop counter.
					componentStatistics.setComponent(componentStat.getComponentIndex(), qTable, rates.quantize(qTable), distortions.getDistortionsFor(qTable));
				}
				else
				{
					throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException(StringUtil.format("RD optimized quantization table for {0} is not ready", qTable));
				}
			}
			return componentStatistics;
		}
		catch (RuntimeException x)
		{
			throw new ValueException(StringUtil.concatAll("Error building quantization tables : ", x.getMessage()));
		}
	}
	/**
	 * Tries to generate optimized table and fails if the target rate or PSNR can't be achieved
	 */
	public final String verify(int sizeFactor, int scaleBase)
	{
		if (statistics == null)
		{
			return "Statistics is empty";
		}
		// These settings are applied before the checks and stay set even if verification fails.
		statistics.setSampleCount(sizeFactor);
		statistics.setDistortionScale(scaleBase);
		try
		{
			// The component statistics for each block statistics
			new ComponentStatistics(settings.getThickness());
			// Create for each component
			for (int i = 0; i < settings.getThickness(); i++)
			{
				// The component specific statistics
				ComponentStatistics2 componentStat = statistics.getComponent(i);
				// Build rate matrix
				RateTable rates = buildRatesMatrix(i, statistics);
				// Build distortion matrix
				BlockDistortions dRate = buildDistortionMatrix(i, statistics);
				// Optimize
				int[] qTable = optimizeQuantization(rates, dRate, componentStat.getBounds(settings.getFormatVersion(), settings.getMarginTop(), settings.getHeight()));
				if (qTable != null)
				{
					// The maximum compressed image size is not exceeded
					if (com.aspose.nodejs.barcode.internal.util.QuantizationIndex.totalRate(rates.quantize(qTable)) > settings.computeScaledSize())
					{
						throw new ValueException("Achieved rate exceeds the target rate");
					}
					// The desired PSNR is not exceeded
					if (ComponentStatistics.calculatePsnr(dRate.getDistortionsFor(qTable), settings.getGap()) > settings.getLineSpacing())
					{
						throw new ValueException(StringUtil.concatAll("PSNR value exceeds expected limit ", IntFormatter.toText(settings.getLineSpacing())));
					}
				}
				else
				{
					throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException(StringUtil.format("RD optimized quantization table for {0} is not ready", qTable));
				}
			}
			return "Ok";
		}
		catch (RuntimeException x)
		{
			// Errors are reported as text rather than thrown; success returns "Ok".
			return StringUtil.concatAll("Error verifying quantization tables : ", x.getMessage());
		}
	}
	/**
	 * Builds rates histogram matrix
	 * 
	 * @return The rate table.
	 */
	public final RateTable buildRatesMatrix(int componentIndex, BlockStatistics statistics)
	{
		try
		{
			// Coefficients
			RateTable matrix = new RateTable(statistics.getComponentCount(), settings.getMarginTop(), settings.getResolution());
			ComponentStatistics2 dct = statistics.getComponent(componentIndex);
			int[][] qBounds = dct.getBounds(settings.getFormatVersion(), settings.getMarginTop(), settings.getHeight());
			// Corresponds to the quant value, corresponds to the index in table
			for (int x = 0; x < statistics.getComponentCount(); x++)
			{
				PixelStatistics pixel = dct.getPixel(x);
				// Each pixel contains the buckets
				for (int i = qBounds[0][x]; i <= qBounds[1][x]; i++)
				{
					// Do quantization
					com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> buckets = pixel.bucketize(i);
					double rate = 0;
					int measures = 0;
					Iterator iterator = buckets.iterator();
					try
					{
						while (iterator.hasNext())
						{
							// Bucket values are occurrence counts; empty buckets add nothing.
							int pair = (Integer) ((KeyValuePair) iterator.next()).getValue();
							if (pair > 0)
							{
								// Calculate rates, the pair value represents weight
								rate += matrix.getRate(pair, statistics.getSampleCount());
								measures += pair;
							}
						}
					}
					finally
					{
						if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
						{
							((Disposable2) iterator).dispose();
						}
					}
					// Bucket counts must add up to the sample count, so each position needs
					// exactly getSampleCount() samples.
					if (measures != statistics.getSampleCount())
					{
						throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException(StringUtil.format("Rates calculation error : number of {0} does not equal to the number of {1}", measures, statistics.getSampleCount()));
					}
					// Set the rate for the quant value
					matrix.setCoefficient(x, i, rate);
				}
			}
			return matrix;
		}
		catch (RuntimeException x)
		{
			throw new ValueException(StringUtil.concatAll("Error building rates matrix : ", x.getMessage()));
		}
	}
	/**
	 * Builds the matrix with distortions for each quantization value in the bounds
	 * 
	 * @return The block distortions.
	 */
	public final BlockDistortions buildDistortionMatrix(int componentIndex, BlockStatistics statistics)
	{
		try
		{
			BlockDistortions matrix = new BlockDistortions(statistics.getComponentCount(), settings.getMarginTop());
			ComponentStatistics2 dct = statistics.getComponent(componentIndex);
			int[][] qBounds = dct.getBounds(settings.getFormatVersion(), settings.getMarginTop(), settings.getHeight());
			// Calculate distortion matrix
			for (int x = 0; x < statistics.getComponentCount(); x++)
			{
				PixelStatistics pixel = dct.getPixel(x);
				// There is one center per histogram entry, in the same order, so index i pairs
				// each center with its entry. For example, key 5 gives 2.75 and key -3 gives
				// -1.75.
				ObjectList<Double> centers = pixel.getBucketCenters(0.25);
				if (centers == null || pixel == null || pixel.getHistogram() == null || centers.size() != pixel.getHistogram().size())
				{
					throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Counters for original values and buckets are not the same");
				}
				// The range of quantization values, that must be learned
				for (int y = qBounds[0][x]; y <= qBounds[1][x]; y++)
				{
					double distortions = 0;
					int i = 0;
					Iterator iterator = pixel.getHistogram().iterator();
					try
					{
						while (iterator.hasNext())
						{
							KeyValuePair valueOccurrence = (KeyValuePair) iterator.next();
							// Calculate distortion for each quantization value and accumulate it
							distortions += matrix.computeDistortion(centers.getItem(i), ((Integer) valueOccurrence.getKey()).intValue(), ((Integer) valueOccurrence.getValue()).intValue(), y);
							i++;
						}
					}
					finally
					{
						if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
						{
							((Disposable2) iterator).dispose();
						}
					}
					// The distortion scale is applied only when the value is stored.
					matrix.setDistortion(x, y, distortions, statistics.getDistortionScale());
				}
			}
			return matrix;
		}
		catch (RuntimeException x)
		{
			throw new ValueException(StringUtil.concatAll("Error building distortions matrix : ", x.getMessage()));
		}
	}
	/**
	 * Performs RD optimization of quantization values
	 */
	public final int[] optimizeQuantization(RateTable rates, BlockDistortions rateDistortion, int[][] limits)
	{
		try
		{
			// The optimizer has one row per block position, and its rate ceiling is
			// settings.computeScaledSize().
			TrellisOptimizer optimizer = new TrellisOptimizer(rates.getPixelCount(), settings.computeScaledSize(), settings);
			// optimize throws when no level is feasible; backtrack returns null only for a
			// negative level.
			return optimizer.backtrack(optimizer.optimize(rates, rateDistortion, limits), rates);
		}
		catch (RuntimeException x)
		{
			throw new ValueException(StringUtil.concatAll("RD optimizer error : ", x.getMessage()));
		}
	}
}
