/*
 * Finds barcodes in a bitmap in two phases. First it filters run-based symbols into candidate
 * clusters through a chain of RegionFilter stages. Then it decodes each cluster in parallel under
 * a cascade of scan strategies and keeps results that pass quality thresholds. The fields
 * detector, passes and retryLevel are mutable scan state read by extractSegments. decodeSegments
 * sets them from the right-side table, and decodeBlock switches them to the left-side table, so a
 * segment extraction depends on which phase last wrote them. The stopCheck of the per-call options
 * is polled between stages.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ShortCodeResult;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RowScanner;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeHelper;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants.InvertedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SimpleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.FractionalScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedBitsStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.WeightedScaleStrategy;

import java.util.ArrayList;
import java.util.List;

abstract class BaseRecognizer extends SegmentBuilder
{
	/**
	 * Layout parameters used for tables, maps and thresholds; the copy constructor shares this
	 * same reference, which is why decodeBlock locks on it while it toggles reversed.
	 */
	protected BarcodeLayoutBase settings;
	/**
	 * Table whose groupsByLength drives extractSegments; it is null until decodeSegments or
	 * decodeBlock assigns it, so extractSegments must not run before that.
	 */
	protected ZebraCollection detector = null;
	/**
	 * Passed to RowScanner.scan by extractSegments; rewritten to sizeStep in decodeSegments and to
	 * minSize in decodeBlock.
	 */
	protected int passes = 1;
	/**
	 * Also passed to RowScanner.scan; set to endIndex during region search and the retry trace,
	 * and reset to 0 otherwise.
	 */
	protected int retryLevel = 0;
	
	/**
	 * Result depends on the current detector, passes and retryLevel, not only on settings, so the
	 * same runs can give different symbols in the region phase and the decoding phase.
	 */
	@Override
	public List<Symbol> extractSegments(List<Run> runs)
	{
		return RowScanner.scan(runs, this.detector.groupsByLength, passes, settings.minXDimension, 
				settings.widthScale, settings.maxMargin, retryLevel, settings.checksumEnabled, settings.useChecksum, 0);			
	}

	/**
	 * Unlike extractSegments, reads only settings: the right table, sizeStep and startIndex, with
	 * both checksum flags off and a final mode of 3 when scanEnabled, else 2.
	 */
	@Override
	public List<Symbol> extractPatterns(List<Run> runs)
	{
		return  RowScanner.scan(runs, settings.getRightTable().groupsByLength, settings.sizeStep, 
				settings.minXDimension, settings.widthScale, settings.maxMargin, settings.startIndex, false, false,
				settings.scanEnabled? 3 : 2);
	}

	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> symbols, ByteBitmap image,
			DecodeHint recognizer, DecodeOptions settings)
	{
		new ArrayList<ExtendedBarcodeResult>();
		List<AlphabetDecoderBase> templates = this.detectCandidates(recognizer);
		
		// Sets scan state before findSegmentsInRange, which receives this as its builder and so
		// calls extractSegments with right-table values.
		this.detector = this.settings.getRightTable();
		this.passes = this.settings.sizeStep;
		this.retryLevel = this.settings.endIndex;
		
		// Each check(true) result is ignored here, unlike the check(false) calls in
		// ParallelScanTask.run that end the worker early.
		settings.stopCheck.check(true);
		List<Symbol> merged = RegionFilter.filterByRatioAndDistance(symbols, this.settings.xDimension, 0.77F);
		settings.stopCheck.check(true);
		// The stages run in a fixed order, each consuming the previous list: merge, range search,
		// dimension filter, unlikely filter, score filter, candidate refinement, rescan, then sort
		// and limit.
		List<Cluster> detected = findSegmentsInRange(merged, image, this, settings, 1, 
				this.settings.digitCount, this.settings.codeWords);
		settings.stopCheck.check(true);
		List<Cluster> joined = RegionFilter.filterByDimensions(detected, this.settings.xDimension, 0.77F);
		settings.stopCheck.check(true);
		List<Cluster> filtered = RegionFilter.filterUnlikely(joined, settings);
		settings.stopCheck.check(true);
		List<Cluster> limited = RegionFilter.filterByScore(filtered, this.settings.fillRatio);
		settings.stopCheck.check(true);
		List<Cluster> refined = RegionFilter.filterCandidates(image, limited, this.settings.minMargin, settings);
		settings.stopCheck.check(true);
		List<Cluster> expanded = RegionFilter.scanCandidatesDefault(refined, image, this.settings.digitCount, 
				this.settings.codeWords, this.settings.scanEnabled ? 3 : 2, 2, settings.stopCheck);
		settings.stopCheck.check(true);
		List<Cluster> regions = RegionFilter.sortAndLimit(expanded, settings);
		// Cleared before decoding so that tracing starts with no retry level.
		this.retryLevel = 0;
		
		BarcodeScanTask[] cascades = this.createCascades(settings.qualityMode, settings.deconvolutionMode);
		settings.stopCheck.check(true);
		// Each worker decodes its share of regions on its own copy of this recognizer, and all
		// results are gathered before the final quality filter.
		List candidates = new ParallelScanTask(this, regions, image, recognizer, settings, templates, 
				cascades, this.settings.scanEnabled).collectCandidates();
		settings.stopCheck.check(true);
		List<ExtendedBarcodeResult> result = this.filterCandidates(candidates, settings, image);
		settings.stopCheck.check(true);
		return result;
	}

	/**
	 * Low quality or slow deconvolution modes get the full set of scan tasks
	 */
	protected BarcodeScanTask[] createCascades(BarcodeQualityMode qualityMode, DeconvolutionMode deconvolutionMode)
	{
		// Seven strategies when quality is LOW or deconvolution is SLOW; otherwise five when
		// either mode is NORMAL, and three when neither is. SimpleStrategy is always first.
		if (qualityMode != BarcodeQualityMode.LOW && deconvolutionMode != DeconvolutionMode.SLOW)
		{
			if (qualityMode != BarcodeQualityMode.NORMAL && deconvolutionMode != DeconvolutionMode.NORMAL)
			{
				return new BarcodeScanTask[] { new SimpleStrategy(), new InvertedOffsetStrategy(), new ShiftedOffsetStrategy() };
			}
			return new BarcodeScanTask[] { new SimpleStrategy(), new InvertedOffsetStrategy(), new WeightedScaleStrategy(),
					new ShiftedBitsStrategy(), new ShiftedOffsetStrategy() };
		}
		return new BarcodeScanTask[] { new SimpleStrategy(), new LevelScaleStrategy(), new InvertedOffsetStrategy(),
				new WeightedScaleStrategy(), new ShiftedBitsStrategy(), new ShiftedOffsetStrategy(), new FractionalScaleStrategy() };
	}

	/**
	 * Decodes the clusters of a work item on a copy of the recognizer
	 */
	protected static class ParallelScanTask extends SegmentBuilder.CandidateCollector
	{
		protected boolean simpleMode;
		protected List<AlphabetDecoderBase> templates;
		protected BarcodeScanTask[] cascades;
		
		public ParallelScanTask(SegmentBuilder context, List<Cluster> regions, 
				ByteBitmap image, DecodeHint recognizer, DecodeOptions settings,
				List<AlphabetDecoderBase> templates, BarcodeScanTask[] algorithms,
				boolean simpleMode)
		{
			super(context, regions, image, recognizer, settings);
			this.templates = AlphabetDecoderBase.copyAll(templates);
			// The strategy array goes through SystemArray deepClone before use.
			this.cascades = TypeUtil.cast(SystemArray.wrap((Object) algorithms).deepClone(), BarcodeScanTask[].class);
			this.simpleMode = simpleMode;
		}
		
		/**
		 * Work is split by stride: a worker with index 1 of count 4 handles clusters 1, 5, 9 and
		 * so on. The builder copy and the shared candidates list are touched only under the
		 * item.state lock. If a stop is seen, the worker returns and its local results are
		 * dropped.
		 */
		@Override
		public void run(WorkItem item)
		{
			if(settings.stopCheck.check(false))
					return;
			
			BaseRecognizer context;
			List<AlphabetDecoderBase> templates;
			synchronized (item.state)
			{
				context = (BaseRecognizer)this.builder.copy();
				templates = AlphabetDecoderBase.copyAll(this.templates);		
			}
			
			List<ExtendedBarcodeResult> current = new ArrayList<ExtendedBarcodeResult>();
			
			for(int i = item.index; i < this.clusters.size(); i += item.count)
			{
				if(settings.stopCheck.check(false))
					return;
				
				// The second argument is the bitmap held in the inherited context field, not the
				// recognizer; the recognizer copy is the receiver.
				List<ExtendedBarcodeResult> symbols = context.decodeWithCascades(
						this.clusters.get(i), this.context, this.hint, this.settings, cascades, templates, this.simpleMode);
				current.addAll(symbols);
			}
			
			if (settings.stopCheck.check(false))
				return;
			
			synchronized (item.state)
			{
				this.candidates.addAll(current);
			}
		}
		
		
	}

	/**
	 * Prefers items that were among the initial candidates
	 */
	protected static class ResultDeduplicator implements BarcodeFilters.Filter
	{
		/**
		 * Built once from the initial candidates; membership follows how ActiveSet compares
		 * ExtendedBarcodeResult keys.
		 */
		protected ActiveSet<ExtendedBarcodeResult, ExtendedBarcodeResult> index;

		/**
		 * The first of any equal items is kept and later duplicates are skipped.
		 */
		protected ActiveSet<ExtendedBarcodeResult, ExtendedBarcodeResult> buildIndex(List<ExtendedBarcodeResult> items)
		{
			ActiveSet<ExtendedBarcodeResult, ExtendedBarcodeResult> index = 
					new ActiveSet<ExtendedBarcodeResult, ExtendedBarcodeResult>();
			for (int i = 0; i < items.size(); i++)
			{
				ExtendedBarcodeResult item = items.get(i);
				if(index.containsKey(item))
					continue;
				
				index.put(item, item);
			}
			
			return index;
		}
		
		/**
		 * With index {A, B}, items [A, C, B] give [A, B], and items [C, D] give [C, D], because no
		 * item is indexed. Zero or one item is returned as a new list without lookup.
		 */
		@Override
		public List<ExtendedBarcodeResult> apply(List<ExtendedBarcodeResult> items)
		{
			List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
			if(items.size() <= 1)
			{
				result.addAll(items);
				return result;
			}
			
			List<ExtendedBarcodeResult> active = new ArrayList<ExtendedBarcodeResult>();
			List<ExtendedBarcodeResult> incoming = new ArrayList<ExtendedBarcodeResult>();
			
			for(int i = 0; i < items.size(); i++)
			{
				ExtendedBarcodeResult item = items.get(i);
				if(index.containsKey(item))
					active.add(item);
				else
					incoming.add(item);
			}
			
			if(0 < active.size())
				return active;
			return incoming;
		}
		
		public ResultDeduplicator(List<ExtendedBarcodeResult> candidates)
		{
			this.index = this.buildIndex(candidates);
		}
		
	}

	/**
	 * Copies share detector and settings by reference with the source, so mutating a settings
	 * field affects every copy.
	 */
	public BaseRecognizer(BaseRecognizer recognizer)
    {
        super(recognizer);

        this.detector = recognizer.detector;
        this.passes = recognizer.passes;
        this.retryLevel = recognizer.retryLevel;
        this.settings = recognizer.settings;
    }

    /**
     * Returns the layout's symbology; decodeFromPoints compares it with CODABAR to decide whether
     * to wrap the result.
     */
    @Override
    protected SymbologyIdentifier createSymbology() 
    {
    	return settings.symbology;
    }
    
    /**
     * Builds four decoders from the same options in a fixed order and keeps each only if canDecode
     * accepts the hints; the list is empty when none does.
     */
    public static List<BarcodeDecoder> buildStrategies(DecodeHint hints, DecodeOptions settings)
    {
        List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
        BarcodeDecoder code93 = new Code93Recognizer(settings);
        if (code93.canDecode(hints))
            decoders.add(code93);
        BarcodeDecoder codablock = new CodablockFRecognizer(settings);
        if (codablock.canDecode(hints))
            decoders.add(codablock);
        BarcodeDecoder multiReader = new MultiReader(settings);
        if (multiReader.canDecode(hints))
            decoders.add(multiReader);
        BarcodeDecoder dataBar = new LimitedDataBarReader(settings);
        if (dataBar.canDecode(hints))
            decoders.add(dataBar);
        
        return decoders;
    }


    /**
     * "A1B2" gives 2. filterCandidates divides this by the text length only for texts of at least
     * four characters, so the divisor is never zero there.
     */
    protected int countLetters(String text)
    {
    	int n = 0;
    	for(int i = 0; i < text.length(); i++)
    		if(CharUtils.isLetter(text.charAt(i)))
    			n++;
        return n;
    }
    
    /**
     * Filter candidates by quality
     * @return Returns filtered list of candidates
     */
    protected List<ExtendedBarcodeResult> filterCandidates(List<ExtendedBarcodeResult> candidates, 
    		DecodeOptions settings, ByteBitmap image)
    {
        if (settings.debugMode)
        {
            new ArrayList<ExtendedBarcodeResult>(candidates);
        }

		List<ExtendedBarcodeResult> filtered = new ArrayList<>();

		for (int i = 0; i < candidates.size(); i++)
		{
			ExtendedBarcodeResult symbol = candidates.get(i);

			// A result with count below 1 needs at least four characters to be considered.
			if (symbol.count >= 1 || symbol.text.length() >= 4)
			{
				String text = symbol.text;
				// a0 is the angle between the left and right edges of the corner quad, a1 between
				// the top and bottom edges; aw keeps the larger and aj the smaller.
				double a0 = GeometryUtils.angleBetween(new Line(symbol.points.bottomLeft, symbol.points.topLeft), new Line(symbol.points.topRight, symbol.points.bottomRight));
				double a1 = GeometryUtils.angleBetween(new Line(symbol.points.topLeft, symbol.points.topRight), new Line(symbol.points.bottomRight, symbol.points.bottomLeft));
				
				double aw = MathHelper.max(a0, a1);
				double aj = MathHelper.min(a0, a1);
				
				double aq = symbol.offsetY;
				double ra = aw / symbol.minScore;

				// Short or low-scale texts need compensating strength. Example: text "AB", quality
				// 0.8, aw 10, minScore 2 gives ra 5. The second clause fails because length is
				// under 3, quality under 0.9 and ra under 20, so it is rejected. MATRIX_2_OF_5 and
				// CODE11 also need scale 0.9 or three characters, and scale 0.86 or four.
				if (((text.length() >= 2 || symbol.quality >= 0.9) && (text.length() >= 3 || symbol.quality >= 0.9 || ra >= 20)
						&& (text.length() >= 4 || aw >= symbol.minScore * 4))
						&& (symbol.quality >= 0.72 || symbol.scale >= 0.675) && (symbol.scale >= 0.68 || symbol.count >= 1)
						&& (symbol.scale >= 0.75 || text.length() >= 6 || symbol.count >= 1 || aw >= symbol.minScore * 4)
						&& (!symbol.type.matches(BarcodeTypes.MATRIX_2_OF_5, BarcodeTypes.CODE11)
								|| (symbol.scale >= 0.9 || text.length() >= 3)
								&& (symbol.scale >= 0.86 || text.length() >= 4)))
				{
					// Code 39 results without count are checked by letter ratio. "AB12" gives 0.5
					// and passes the 0.45 floor, but is still dropped if scale is under 0.75 with
					// quality under 0.8 or aq under 15.
					if (symbol.type.matches(BarcodeTypes.CODE39, BarcodeTypes.CODE39_FULL_ASCII))
					{
						// filter short low points
						if (symbol.count < 1)
						{
							double ratio = (double) countLetters(symbol.text) / (double) symbol.text.length();
							if (ratio < 0.45
								|| (ratio < 0.7 && symbol.scale < 0.75 && symbol.quality < 0.8)
								|| (ratio < 0.7 && symbol.scale < 0.75 && aq < 15)
                                || (symbol.minScore <= 0.99 && symbol.scale < 0.72)
									)
							{
								continue;
							}
						}
					}

					// filter short poor points
					if (!symbol.type.matches(new DecodeHint[] { BarcodeTypes.CODABAR })
							|| (symbol.count >= 1 	|| ((symbol.scale >= 0.75 || symbol.quality >= 0.78 || 1.5 >= symbol.minScore) && (symbol.scale >= 0.75 || symbol.quality >= 0.8 || 1.5 >= symbol.minScore || text.length() >= 6) 
									&& (symbol.scale >= 0.8 || symbol.quality >= 0.85 || 3 >= symbol.minScore || aq / symbol.minScore >= 5)))
							&& (symbol.minScore >= 1.5 || symbol.scale >= 0.95 || text.length() >= 2))
					{
						// Code 11 is dropped when minScore, scale and the smaller edge angle aj
						// are all low.
						if(!(symbol.type.matches(new DecodeHint[] { BarcodeTypes.CODE11 })
								&& symbol.minScore < 1.5 && symbol.scale < 0.8 && aj < 15))
						{
							// Matrix 2 of 5 is dropped when scaled minScore is under 1.5 and the
							// second value from computeRange is under 20.
							if (!(symbol.type.matches(new DecodeHint[] { BarcodeTypes.MATRIX_2_OF_5 })
									&& 0 < text.length() && symbol.minScore * settings.scaleFactor < 1.5F
									&& ScanGeometry.computeRange(symbol.points, image).second < 20))
							{
								filtered.add(symbol);
							}
						}
					}
				}
			}
		}

        return filtered;
    }

    /**
     * When main is false, a result requires that slicing between the left and right maps kept
     * every cluster and, unless enabled is set, that the channel sequence holds no inner match. At
     * least three clusters are always required. Codabar results carry the decoded start and stop
     * codes.
     */
    protected ExtendedBarcodeResult decodeFromPoints(List<Cluster> candidates, DecodeHint recognizer, 
			DecodeOptions settings, List<AlphabetDecoderBase> templates, boolean forward, boolean enabled, boolean main)
    {
        List<Cluster> quads = QuadUtils.sliceBetween(candidates, this.settings.getLeftMap(), this.settings.getRightMap(), false);

        if (!main && quads.size() != candidates.size())
            return null;

        if (candidates.size() < 3)
            return null;

        Integer[] sequence = ScanGeometry.getChannels(quads);
        
        if (!main && !enabled)
        {
            if (ScanGeometry.hasInnerMatch(sequence, this.settings.getLeftMap(), this.settings.getRightMap()))
                return null;
        }

        // Inner matches are stripped only when the layout's enabled flag is set, regardless of the
        // main and enabled arguments.
        if (this.settings.enabled)
        {
            sequence = ScanGeometry.removeInnerMatches(sequence, this.settings.getLeftMap(), this.settings.getRightMap());
        }

        AlphabetDecoderBase.DecodeResult decoded = matchFromEnd(templates, sequence, recognizer, settings);

        if (null == decoded)
            return null;
        if (forward && decoded.confidence <= 1)
        	decoded.confidence = 0;

        ExtendedBarcodeResult symbol;

        symbol = new ExtendedBarcodeResult(decoded);

        
        if (this.createSymbology() == BarcodeTypes.CODABAR)
        {
        	symbol = new ShortCodeResult(symbol);
            ((ShortCodeResult)symbol).startChar = decoded.startCode;
            ((ShortCodeResult)symbol).endChar = decoded.stopCode;
        }

        ScanGeometry.applyMetrics(symbol, quads);

        return symbol;
    }

    /**
     * Runs only when reversed is set, which decodeBlock forces during its fallback. Clusters must
     * number at least six with average width 0.85, edge count 15 and height 1.5 or more. Unlike
     * decodeFromPoints, confidence up to 1 is always zeroed and Codabar results are not wrapped.
     */
    protected ExtendedBarcodeResult decodeFallback(List<Cluster> candidates, boolean forward, 
    		DecodeHint recognizer, DecodeOptions settings, List<AlphabetDecoderBase> templates)
    {
        if (!this.settings.reversed)
        {
            return null;
        }

        if (candidates.size() < 6)
        	return null;

        float xwork = ScanGeometry.averageWidth(candidates);
        float qwork = ScanGeometry.averageEdgeCount(candidates);
        float aratio = ScanGeometry.averageHeight(candidates);
        
        if (xwork < 0.85 || qwork < 15.0f)
            return null;
        if (aratio < 1.5F)
            return null;

        Integer[] sequence = ScanGeometry.getChannelsWithValue(candidates, forward, this.settings.shift);

        if (ScanGeometry.hasInnerMatch(sequence, this.settings.getLeftMap(), this.settings.getRightMap()))
            return null;

        AlphabetDecoderBase.DecodeResult decoded = matchFromEnd(templates, sequence, recognizer, settings);

        if (null == decoded)
            return null;
        if (decoded.confidence <= 1)
        	decoded.confidence = 0;

        ExtendedBarcodeResult symbol;
        symbol = new ExtendedBarcodeResult(decoded);
        
        ScanGeometry.applyMetrics(symbol, candidates);

        return symbol;
    }


	/**
	 * Up to three attempts: a left-table trace decoded at once, returned on success; a fallback
	 * when allowPartial is set; and, when endIndex is positive, a retrace at that retry level.
	 * Results of the last two are reduced by bestSymbolOfLongest.
	 */
	protected ExtendedBarcodeResult decodeBlock(Cluster candidate, ByteBitmap image, 
			DecodeHint recognizer, DecodeOptions settings, BarcodeScanTask algorithm, 
			List<AlphabetDecoderBase> templates, boolean simple)
	{
		float ratiof = this.settings.maxRatio;
		
		// traceSegments gets this as its builder, so these values steer extractSegments during the
		// trace; from ParallelScanTask this is the worker's own copy.
		this.detector = this.settings.getLeftTable();
		this.passes = this.settings.minSize;
		this.retryLevel = 0;

		settings.stopCheck.check(true);

        List<Cluster> points = this.traceSegments(candidate, image, this, algorithm, simple, ratiof, ratiof, true, -1, 0, -1, settings, settings.stopCheck);
        
		{
			List<Cluster> snapshot = new ArrayList<Cluster>();
			Cluster iquad = candidate;
			// The candidate cluster itself joins the traced points before decoding.
			points = addEdge(points, iquad, simple);
			snapshot.addAll(points);
		}
		
		settings.stopCheck.check(true);
		
		ExtendedBarcodeResult symbol = this.decodeFromPoints(points, recognizer, settings, templates, 
                BarcodeHelper.isSupportedType(algorithm)
                , this.settings.inverted
				, settings.allowPartial
                );

		if (null != symbol)
		{	
			return symbol;
		}
		
		settings.stopCheck.check(true);
		
		List<ExtendedBarcodeResult> candidates = new ArrayList<ExtendedBarcodeResult>();
		
		if(settings.allowPartial)
		{
			// settings is shared by all recognizer copies, so reversed is forced on and then
			// restored while holding its lock.
			synchronized (this.settings)
			{
				boolean revBackup = this.settings.reversed;
				this.settings.reversed = true;
		
				// The simple flag is passed as the fallback's forward direction.
				symbol = this.decodeFallback(points, simple, recognizer, settings, templates);
				this.settings.reversed = revBackup;
			}
			
			if (null != symbol)
				candidates.add(symbol);
		}
			

		settings.stopCheck.check(true);
		if (this.settings.endIndex > 0)
		{
			this.retryLevel = this.settings.endIndex;
			this.detector = this.settings.getLeftTable();
			this.passes = this.settings.minSize;
			
			points = this.traceSegments(candidate, image, this, algorithm, simple, ratiof, ratiof, true, -1, 0, -1, settings, settings.stopCheck);

			// add initial point
			points = addEdge(points, candidate, simple);

			// Restored so that later traces on this copy start at retry level 0.
			this.retryLevel = 0;

			settings.stopCheck.check(true);
			symbol = this.decodeFromPoints(points, recognizer, settings, templates, 
					true
					, this.settings.inverted
					, settings.allowPartial
					);
			
			if (null != symbol)
			{
				
				candidates.add(symbol);
			}
		}
		
		
		ExtendedBarcodeResult result = PatternCombiner.bestSymbolOfLongest(candidates);
		
		settings.stopCheck.check(true);

		return result;
	}
	
	/**
	 * Each strategy's result goes to active when count is positive, else passive. A passive result
	 * is kept once for each active result with equal text. For example, actives "123" and "123"
	 * with passive "123" give three candidates. Passive results matter alone only when no strategy
	 * produced an active one.
	 */
	protected List<ExtendedBarcodeResult> decodeWithCascades(Cluster candidate, ByteBitmap image, 
			DecodeHint recognizer, 
			DecodeOptions optionalSettings, BarcodeScanTask[] algorithms, 
			List<AlphabetDecoderBase> templates, boolean simple)
	{
		List<ExtendedBarcodeResult> activeSymbols = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> passiveSymbols = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < algorithms.length; i++)
		{
			BarcodeScanTask algorithm = algorithms[i];
			
			optionalSettings.stopCheck.check(true);
			
			ExtendedBarcodeResult symbol = this.decodeBlock(candidate, image, recognizer, optionalSettings, 
					algorithm, templates, simple);
			
			
			if (null != symbol)
			{
				
				if(symbol.count <= 0)
				{
					passiveSymbols.add(symbol);
				}
				else
				{
					activeSymbols.add(symbol);
				}
			}
		}
		
		List<ExtendedBarcodeResult> candidates = new ArrayList<ExtendedBarcodeResult>();
		
		candidates.addAll(activeSymbols);
		
		for (ExtendedBarcodeResult s0 : passiveSymbols)
		{
			for (ExtendedBarcodeResult s1 : activeSymbols)
			{
				if (s1.text.equals(s0.text))
					candidates.add(s0);
			}
		}

		if (candidates.size() > 0)
		{
			// This filters with the options field, not the optionalSettings parameter. If
			// nothing survives, the unfiltered list is used.
			List<ExtendedBarcodeResult> filteredSymbols = this.filterCandidates(candidates, this.options, image);
			if(filteredSymbols.size() > 0)
				candidates = filteredSymbols;
			
			List<ExtendedBarcodeResult> bestSymbols = new ArrayList<ExtendedBarcodeResult>(); 
			// The reply holds a single merged result for this cluster.
			bestSymbols.add(PatternCombiner.mergeLargestGroup(candidates));
			
			return bestSymbols;
		}
		else if (passiveSymbols.size() > 0)
		{
			List<ExtendedBarcodeResult> bestSymbols = new ArrayList<ExtendedBarcodeResult>(); 
			bestSymbols.add(PatternCombiner.bestSymbolOfLongest(passiveSymbols));
			return bestSymbols;
		}

		return new ArrayList<ExtendedBarcodeResult>();
	}

	public BaseRecognizer(DecodeOptions settings)
	{
		super(settings);
	}

}
