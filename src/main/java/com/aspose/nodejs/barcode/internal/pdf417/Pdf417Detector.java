/*
 * Reads PDF417 codewords from a bitmap in two passes over its pixel rows. The first pass scans
 * only the edge slots of every pixel row, turns the codewords found there into a matrix row number
 * with computeRow, and then clusters the y coordinates per matrix row, dropping outliers. The
 * second pass scans the inner slots of each pixel row that received a matrix row, and writes the
 * matches into a LayoutResult. ScanWorker spreads the rows of both passes over work items and
 * returns them sorted by y. A ScanPattern subclass decides how a row is sampled and whether
 * shifted run sets are also tried.
 */
package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.detection4.DetectionResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Класс для обнаружения шаблонных кодов Pdf417 (в частности, для восстановления строк)<br>
 */
public class Pdf417Detector extends RssPatternDetector {
    // Пороги совпадения шаблона кодового слова
    protected static final float MIN_MATCH_RATIO = 0.7f;
    /**
     * Both ratios go unchanged to matchCodeword for every candidate: MIN_MATCH_RATIO as the lower
     * bound and this one as the upper bound.
     */
    protected static final float MAX_MATCH_RATIO = 0.81f;
    
    // Коэффициент допуска положения кодового слова
    protected static final double SPREAD_FACTOR = 2.0;
    
    /**
     * Расшифровывает строки 2D изображений (матрицу) типа изображения (по ядру шаблона)<br>
     * предполагаемые матричные размеры
     * @return LayoutResult
     */
    public static LayoutResult detectScaled(DetectionResult image, Pdf417Dimensions dims, boolean mirror, StopCheck cancelToken) {
        // проверяем достоверность параметров
        if (!(0 < dims.columns && 0 < dims.rows))
            return null;
        
        cancelToken.check(true);
        ByteBitmap bmp = image.bits;
        // The scale is the number of pixels per codeword slot: a bitmap 340 pixels wide with 5
        // columns and mirror set spans 7 slots, which gives about 48.6.
        double scale = computeScale(bmp.width, dims.columns, mirror);
        // With the scaled pattern, the sampler's spacing is derived from this scale, and no
        // shifted run sets are tried.
        return decodeMatrix(bmp, dims, mirror, new ScaledScanPattern(scale), cancelToken);
    }
    
    /**
     * Расшифровывает строки 2D изображений (матрицу) типа изображения (по ядру шаблона)<br>
     * предполагаемые матричные размеры
     * @return LayoutResult
     */    
    public static LayoutResult detectPlain(DetectionResult image, Pdf417Dimensions dims, boolean mirror, StopCheck cancelToken) {
        // проверяем достоверность параметров
        if (!(0 < dims.columns && 0 < dims.rows))
            return null;
        
        cancelToken.check(true);
        ByteBitmap bmp = image.bits;
        double scale = computeScale(bmp.width, dims.columns, mirror);
        // With the plain pattern, rows are sampled as they are, and every row is also matched a
        // second time with its bar runs widened by one pixel.
        return decodeMatrix(bmp, dims, mirror, new PlainScanPattern(scale), cancelToken);
    }

    /**
     * Вычисляет коэффициент масштабирования исходного изображения<br>
     * до "нашего" (нарезанного, обрезанного) изображения
     */
    protected static double computeScale(double pixels, int modules, boolean mirror) {
        // One slot is added for the left edge and one more when mirrored: 5 columns give 6, or 7
        // with mirror.
        int scaleModules = adjustedCount(modules, mirror);
        return (pixels / scaleModules);
    }    
    
    /**
     * Декодирует двумерную (матрицу) кодированную строку изображения штрихкода 2D<br>
     * @return LayoutResult
     */    
    protected static LayoutResult decodeMatrix(ByteBitmap image, Pdf417Dimensions dims, boolean mirror, ScanPattern pattern, StopCheck cancelToken) {
        // проверяем достоверность параметров
        if (!(0 < dims.columns && 0 < dims.rows))
            return null;
        
        cancelToken.check(true);
        // The row map holds, for every pixel row y, its matrix row or -1; the second pass reads
        // data only from rows mapped here.
        int[] rowMap = assignRows(image, dims, mirror, pattern, cancelToken);
        cancelToken.check(true);
        return buildMatrix(image, dims.rows, dims.columns, mirror, rowMap, pattern, cancelToken);
    }

    /**
     * Создает матрицу на основе значений строк
     * @return LayoutResult
     */
    protected static LayoutResult buildMatrix(ByteBitmap image, int rows, int columns, boolean mirror, int[] rowMap, ScanPattern pattern, StopCheck cancelToken) {
        LayoutResult matrix = new LayoutResult(columns, rows);
        int scanColumns = adjustedCount(columns, mirror);
        // This always yields 1..columns, because the extra mirror slot is removed again inside
        // buildIndexRange: 5 columns give [1, 2, 3, 4, 5] either way. Edge slots are therefore
        // never read in this pass.
        int[] idxRange = buildIndexRange(scanColumns, mirror);
        List<RowSeed> seeds = new ArrayList<RowSeed>();
        
        // заполняем матрицу
        for (int row = 0; row < image.height; ++row) {
            int mappedRow = rowMap[row];
            // Pixel rows left at -1 by clustering get no seed.
            if (mappedRow < 0)
                continue;
            
            // A mapped row at or past the row count would be outside the matrix, so it is skipped
            // as well.
            if (!(rows > mappedRow))
                continue;

            // The seed carries the pixel y and the value getColumnOffset returns for the matrix
            // row. That value is passed on as rowNumber to matchCodeword.
            seeds.add(new RowSeed(row, RssPatternDetector.getColumnOffset(mappedRow), idxRange));
        }
        
        // параллельно сканируем строки
        cancelToken.check(true);
        // Only pixel rows with at least one match come back, sorted by y.
        List<RowMatches> rowMatches = new ScanWorker(image, seeds, scanColumns, pattern, cancelToken).collectResults();

        // вставляем лучшие совпадения в каждой строке в размеченную матрицу
        cancelToken.check(true);
        for (int i = 0; i < rowMatches.size(); ++i) {
            // RowMatches.row is the pixel y, so the row map gives back the matrix row that this
            // row was seeded for.
            int mappedRow = rowMap[rowMatches.get(i).row];
            List<Pair<Integer, ScoredCodeword> > matchList = rowMatches.get(i).matches;
            for (int j = 0; j < matchList.size(); ++j) {
                Pair<Integer, ScoredCodeword> rowValue = matchList.get(j);
                // Several pixel rows of one matrix row target the same cells in ascending y order.
                // The column slot is shifted down by one because slot 0 is the left edge.
                matrix.setCodeword(
                    rowValue.first - 1, // (col-1) => индекс столбца, отсчитываемый от 0
                    mappedRow, 
                    rowValue.second
                    );
            }
        }

        return matrix;
    }        

    /**
     * Назначает строки на карте для изображения
     * @return int[]
     */    
    protected static int[] assignRows(ByteBitmap image, Pdf417Dimensions dims, boolean mirror, ScanPattern pattern, StopCheck cancelToken) {
        cancelToken.check(true);
        // Извлекаем индекс строки для каждой строки из всех её кодовых слов
        int[] rowMap = scanRowIndices(image, dims, mirror, pattern, cancelToken);
        
        // Назначить оригинальные индексы строк "кластерам" совпадающих индексов строк
        cancelToken.check(true);
        // This is the expected pixel height of one matrix row, used as the outlier limit: 300
        // pixels and 12 rows give 25.
        float rowRatio = (float) image.height / dims.rows;
        return clusterRows(rowMap, dims.rows, rowRatio);        
    }
    
    /**
     * Сканирует карту строк изображения<br>
     * @return int[]
     */    
    protected static int[] scanRowIndices(ByteBitmap image, Pdf417Dimensions dims, boolean mirror, ScanPattern pattern, StopCheck cancelToken) {
        // Every entry is set to -1 below, so rows without a valid edge codeword stay unassigned.
        int[] rowMap = new int[image.height];
        int scanColumns = adjustedCount(dims.columns, mirror);
        // Only edge slots are scanned here: slot 0, plus the last slot when mirrored.
        int[] idx = buildEdgeIndices(scanColumns, mirror);
        List<RowSeed> seeds = new ArrayList<RowSeed>();
        
        // создание кодов для графика
        for (int row = 0; row < image.height; ++row) {
          rowMap[row] = -1;
          // The rowNumber is -1 because no matrix row is known for any pixel row yet.
          seeds.add(new RowSeed(row, -1, idx));
        }
        
        // сканирование
        cancelToken.check(true);
        List<RowMatches> result = new ScanWorker(image, seeds, scanColumns, pattern, cancelToken).collectResults();
        
        cancelToken.check(true);
        // Для каждой строки, если она отсканирована, присвоить этой строке значение лучшего соответствующего значения строки
        for (int i = 0; i < result.size(); ++i) {
          List<Pair<Integer, ScoredCodeword> > list = result.get(i).matches;
          int row = result.get(i).row;
          Pair<Integer, Double> bestPair = null;
          for (int j = 0; j < list.size(); ++j) {
            Pair<Integer, ScoredCodeword>   colpair = list.get(j);
            // Slot 0 is the left edge; any other slot (only the last one, when mirrored) is read
            // as the right edge.
            boolean leftToRight = (0 == colpair.first);
            int possibleRow = computeRow(colpair.second, dims, leftToRight);

            // A negative result means the codeword failed its value check or mapped outside the
            // matrix.
            if (possibleRow < 0)
              continue;
            
            // The first valid candidate seeds the best pair, and later ones replace it only with a
            // strictly higher score, so ties keep the earlier match.
            if (null == bestPair) {
              bestPair = new Pair<Integer, Double>(possibleRow, Double.valueOf(colpair.second.score));
            }
            
            if (bestPair.second < colpair.second.score) {
              bestPair = new Pair<Integer, Double>(possibleRow, Double.valueOf(colpair.second.score));
            }
          }
          
          // назначить лучшую пару в строку
          if (null != bestPair) {
            // Rows whose matches all fail computeRow keep -1.
            rowMap[row] = bestPair.first;
          }
        }

        return rowMap;
    }
    
    /**
     * Вычисляет индекс строки для кодового слова<br>
     * @return int
     */
    protected static int computeRow(Codeword cword, Pdf417Dimensions dims, boolean leftToRight) {
        // скорее всего, сбой распознавания
        if (!(0 <= cword.value))
          return -1;
        
        // вычисляем параметры кодового слова для исходной печатной матрицы
        int bucket = cword.bucket;
        // These are the values the edge codewords must carry. For example, 12 rows give first 3
        // and recover 2, and 5 columns give last 4.
        int first = ((dims.rows - 1) / 3);
        int recover = ((dims.rows - 1) % 3);
        int errcw = dims.errorCorrectionLevel;
        int last = (dims.columns - 1);
        
        // проверка: правильное ли кодовое слово мы проверили?
        if (!leftToRight) {
          // On the right edge, buckets 0 and 6 swap their checks compared with the left edge,
          // while bucket 3 is checked the same way on both sides. Buckets other than 0, 3 and 6
          // pass unchecked.
          switch(bucket) {
            case 0:
                // число столбцов
                if (!((cword.value % 30) == last))
                  return -1;
                break;
            // With an error correction level of -1, bucket 3 can never pass, because (value % 30)
            // / 3 is never negative here.
            case 3:
                {
                  // уровень коррекции и остаток числа строк
                  int cwDividend = (cword.value % 30) / 3;
                  int cwRemainder = (cword.value % 30) % 3;
                  if (!(cwDividend == errcw && cwRemainder == recover))
                    return -1;
                }
                break;
            case 6:
                // число строк
                if (!((cword.value % 30) == first))
                  return -1;
                break;
            default:
                break;
          }                    
        } else  {
          switch(bucket) {
            case 0:
                // число строк
                if (!((cword.value % 30) == first))
                  return -1;
                break;
            case 3:
                {
                  // уровень коррекции и остаток числа строк
                  int cwDividend = (cword.value % 30) / 3;
                  int cwRemainder = (cword.value % 30) % 3;
                  if (!(cwDividend == errcw && cwRemainder == recover))
                    return -1;
                }
                break;
            case 6:
                // число столбцов
                if (!((cword.value % 30) == last))
                  return -1;
                break;
            default:
                break;
          }                    
        }
        
        // вычисляем номер строки
        int row = (cword.value / 30) * 3 + (cword.bucket / 3);
        
        // вычисляем индекс строки
        if (dims.rows <= row)
          row = -1;
        
        // With 12 rows and level 2, value 68 in bucket 3 passes (68 % 30 = 8, 8 / 3 = 2, 8 % 3 =
        // 2) and gives row 2 * 3 + 1 = 7. A result at or past the row count becomes -1.
        return row;
    }    
    
    /**
     * Кластеризует координаты Y по индексам строк и удаляет из каждого кластера
     * координаты, отстоящие от медианы кластера дальше чем на rowRatio пикселей
     * @return int[]
     */
    protected static int[] clusterRows(int[] rowMap, int rows, float rowRatio) {
        // cообщить координаты для каждого из объединенных кластеров
        List<Integer>[] rowClusters = new ArrayList[rows];
        // One list of y coordinates is kept per matrix row.
        for (int i = 0; i < rowClusters.length; ++i) {
          rowClusters[i] = new ArrayList<Integer>();
        }
        
        // collect Y coordinates for each merged row
        for (int y = 0; y < rowMap.length; ++y) {
          int mappedRow = rowMap[y];
          // Unassigned rows (-1) and rows out of range are left out of every cluster.
          if (!(0 <= mappedRow && mappedRow <= rows - 1))
            continue;
          
          rowClusters[mappedRow].add(Integer.valueOf(y));
        }

        // исключить координаты, которые отклоняются “слишком” от кластеризованного Y значения
        for (int i = 0; i < rowClusters.length; ++i) {
          // An empty cluster stays empty, and a matrix row whose pixel rows are all filtered out
          // gets no pixel row at all.
          rowClusters[i] = filterNearMedian(rowClusters[i], rowRatio);
        }

        // собрать координаты кластеров в исходные индексы строк в исходном изображении
        int[] filtered = new int[rowMap.length];
        for (int i = 0; i < filtered.length; ++i) {
          // Pixel rows dropped as outliers end up unassigned here, even if a row number was
          // decoded for them.
          filtered[i] = -1;
        }
        
        for (int row = 0; row < rowClusters.length; ++row) {
          List<Integer> list = rowClusters[row];
          for (int i = 0; i < list.size(); ++i) {
            // Each y was added to exactly one cluster, so no write here overwrites another.
            filtered[list.get(i).intValue()]  = row;
          }
        }

        return filtered;
    }    
    
    /**
     * Сортирует значения по возрастанию и оставляет только те,<br>
     * которые отстоят от медианы не более чем на указанное число пикселей
     * @param values Список значений
     * @param limit Максимально допустимое отклонение от медианы
     * @return List(Integer)
     */
    protected static List<Integer> filterNearMedian(List<Integer> values, float limit) {
        // An empty list is returned as it is, with no median taken.
        if (!(0 < values.size()))
            return values;
        
        // The caller's list is sorted in place, so the cluster passed in is reordered.
        Collections.sort(values); // убедитесь что это ascending: нормальная сортировка по умолчанию
        
        // берем точку из центра отсортированного списка
        int median = values.get(values.size() / 2).intValue();
        
        // For an even count, the upper of the two middle values is used as the median: [10, 11,
        // 12, 40] with limit 5 has median 12 and keeps 10, 11 and 12.
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < values.size(); ++i) {
          // The comparison is inclusive, so a value exactly limit pixels away is kept.
          if (MathHelper.abs(values.get(i).intValue() - median) <= limit)
            result.add(values.get(i));
        }
        
        return result;
    }

    /**
     * Индексы внутренних столбцов для сканирования строки
     * @return int[]
     */
    protected static int[] buildIndexRange(int count, boolean mirror) {
        int size = count;
        // The mirror's extra right-edge slot is dropped so that only inner slots remain.
        if (mirror)
            size--;
        
        // The method needs size to be at least 1, or the array length would be negative. Counts
        // from adjustedCount with positive columns always give at least 2.
        int[] indices = new int[size - 1];
        for (int i = 1; i < size; ++i) {
            indices[i - 1] = i;
        }
        
        return indices;
    }

    /**
     * Индексы крайних столбцов (индикаторов строк)
     * @return int[]
     */
    protected static int[] buildEdgeIndices(int count, boolean mirror) {
        if (!mirror)
            return new int[] { 0 };
        
        // With mirror the last slot, columns + 1, is scanned too: 5 columns give {0, 6}.
        return new int[] { 0, count - 1 };
    }

    /**
     * Число столбцов с учетом индикаторов строк
     * @return int
     */
    protected static int adjustedCount(int columns, boolean mirror) {
        // One slot for the left edge comes on top of the data columns.
        int count = columns + 1;
        if (mirror)
            count++;
        
        return count;
    }

    /**
     * Ищет кодовые слова в строке изображения в ожидаемых позициях столбцов
     * @return List(Pair)
     */
    @SuppressWarnings("unchecked")
    protected static List<Pair<Integer, ScoredCodeword>> scanCandidates(ByteBitmap image, int rowNumber, int columns, int[] offsets, ScanPattern pattern) {
        // Matches are keyed by column slot, so hits from every sample and every run set for the
        // same slot merge into one entry.
        PairMap<Integer, Pair<Integer, ScoredCodeword>> matches = new PairMap<Integer, Pair<Integer, ScoredCodeword>>();
        for (int i = 0; i < pattern.count(); ++i) {
            byte[] samples = pattern.sample(i, image);
            int[] runOffsets = pattern.offsets();
            
            List<Candidate> candidates = new ArrayList<Candidate>(offsets.length);
            for (int j = 0; j < offsets.length; ++j) {
                // For 340 samples over 6 slots, slot 2 gets a width of about 56.67, an expected
                // start near 113.3 and a tolerance of about 6.67.
                candidates.add(new Candidate(offsets[j], columns, samples.length, SPREAD_FACTOR));
            }
            PairMap<Integer, Candidate> candidateMap = indexCandidates(candidates);
            
            // исходные серии и их смещенные варианты
            List<List<MatrixUtil.Run>> runSets = new ArrayList<List<MatrixUtil.Run>>();
            // Besides the runs as sampled, one extra run set is built for each offset, with its
            // bar runs lengthened by that offset, so widths that are off by a pixel can still
            // match.
            List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(samples);
            runSets.add(runs);
            if (null != runOffsets) {
                for (int j = 0; j < runOffsets.length; ++j) {
                    runSets.add(shiftRuns(runs, runOffsets[j], true));
                }
            }
            
            for (int j = 0; j < runSets.size(); ++j) {
                List<Pair<Integer, ScoredCodeword>> found = matchRuns(runSets.get(j), candidateMap, rowNumber);
                for (int k = 0; k < found.size(); ++k) {
                    Pair<Integer, ScoredCodeword> match = found.get(k);
                    Pair<Integer, ScoredCodeword>[] existing = new Pair[] { null };
                    // tryGet fills existing[0]; a slot seen before has its stored codeword merged
                    // in place instead of being replaced.
                    boolean known = matches.tryGet(match.first, existing);
                    Pair<Integer, ScoredCodeword> current = existing[0];
                    if (known) {
                        current.second = ScoredCodeword.merge(current.second, match.second);
                    } else {
                        matches.put(match.first, match);
                    }
                }
            }
        }
        
        return new ArrayList<Pair<Integer, ScoredCodeword>>(matches.values());
    }

    /**
     * Copy of runs with the end of every bar run (or, without bars, of every space run) moved by
     * offset pixels, the following run shortened to match
     * @return List(Run)
     */
    protected static List<MatrixUtil.Run> shiftRuns(List<MatrixUtil.Run> runs, int offset, boolean bars) {
        List<MatrixUtil.Run> shifted = MatrixUtil.copyRuns(runs);
        // The loop stops one short of the end because every shift takes pixels from the following
        // run; the last run has no follower and is left alone.
        for (int i = 0; i + 1 < shifted.size(); ++i) {
            MatrixUtil.Run run = shifted.get(i);
            MatrixUtil.Run next = shifted.get(i + 1);
            // Runs of the other kind are skipped, as is any shift that would leave either run with
            // zero or negative length. With offset 1, a bar of 3 followed by a space of 4 becomes
            // 4 and 3, and the space starts one pixel later.
            if ((0 == (run.value & 0xff)) != bars || run.length + offset <= 0 || next.length - offset <= 0)
                continue;
            run.length += offset;
            next.start += offset;
            next.length -= offset;
        }
        return shifted;
    }

    /**
     * Сопоставляет каждой пиксельной позиции ближайшую ожидаемую позицию кодового слова
     * @return PairMap
     */
    protected static PairMap<Integer, Candidate> indexCandidates(List<Candidate> candidates) {
        PairMap<Integer, Candidate> map = new PairMap<Integer, Candidate>();
        for (int i = 0; i < candidates.size(); ++i) {
            Candidate candidate = candidates.get(i);
            // Each candidate claims its tolerance plus one pixel on either side: a start of 113.33
            // with tolerance 6.67 covers 105..121.
            int from = (int) (candidate.center - candidate.tolerance - 1.0);
            int to = (int) (candidate.center + candidate.tolerance + 1.0);
            for (int position = from; position <= to; ++position) {
                // Where ranges overlap, a position stays with the earlier candidate in the list.
                if (!map.containsKey(Integer.valueOf(position)))
                    map.put(Integer.valueOf(position), candidate);
            }
        }
        
        return map;
    }

    /**
     * Распознает кодовые слова, начинающиеся с серий вблизи ожидаемых позиций
     * @return List(Pair)
     */
    @SuppressWarnings("unchecked")
    protected static List<Pair<Integer, ScoredCodeword>> matchRuns(List<MatrixUtil.Run> runs, PairMap<Integer, Candidate> candidateMap, int rowNumber) {
        PairMap<Integer, Pair<Integer, ScoredCodeword>> matches = new PairMap<Integer, Pair<Integer, ScoredCodeword>>();
        for (int i = 0; i < runs.size(); ++i) {
            // Only a run whose low byte is 0 can start a codeword.
            if (0 != (runs.get(i).value & 0xff))
                continue;
            
            int position = runs.get(i).start;
            Candidate[] found = { null };
            boolean known = candidateMap.tryGet(Integer.valueOf(position), found);
            Candidate candidate = found[0];
            // The map's range is wider than the tolerance, so the exact distance is checked again
            // here.
            if (!(known && candidate.isNear(position)))
                continue;
            
            // The slot width covers 17 modules, so this is the width of one module in pixels.
            double module = candidate.moduleWidth / 17.0;
            // The accepted codeword width is widened by three modules or four pixels, whichever is
            // more: a width of 56.67 accepts 46..66, and a width of 17 accepts 13..21.
            ScoredCodeword codeword = RssPatternDetector.matchCodeword(null, runs, i, true, rowNumber, MIN_MATCH_RATIO, MAX_MATCH_RATIO,
                    (int) MathHelper.min(candidate.moduleWidth - module * 3.0, candidate.moduleWidth - 4.0),
                    (int) MathHelper.max(candidate.moduleWidth + module * 3.0, candidate.moduleWidth + 4.0),
                    -1);
            if (null == codeword)
                continue;
            
            Pair<Integer, ScoredCodeword>[] existing = new Pair[] { null };
            // Several runs near the same slot merge into one codeword for that slot.
            boolean seen = matches.tryGet(Integer.valueOf(candidate.index), existing);
            Pair<Integer, ScoredCodeword> current = existing[0];
            if (seen) {
                current.second = ScoredCodeword.merge(current.second, codeword);
            } else {
                Pair<Integer, ScoredCodeword> pair = new Pair<Integer, ScoredCodeword>(candidate.index, codeword);
                matches.put(Integer.valueOf(candidate.index), pair);
            }
        }
        
        return new ArrayList<Pair<Integer, ScoredCodeword>>(matches.values());
    }
    
    //<editor-fold desc = "Supporting types">
    /**
     * Шаблон сканирования строки без масштабирования
     */
    protected static class PlainScanPattern extends ScanPattern {
        public PlainScanPattern(double scale) {
          super(scale);
        }
        
        public PlainScanPattern(PlainScanPattern other) {
          super(other);
        }
        
        @Override
        public int count() {
          return 1;
        }

        @Override
        public byte[] sample(int index, ByteBitmap image) {
          // There is one sample per row (count is 1), so index is not used.
          return RssPatternDetector.rowPixels(image);
        }

        @Override
        public int[] offsets() {
          // This asks for one extra run set, with bars lengthened by one pixel.
          return new int[] { 1 };
        }

        @Override
        public ScanPattern copy() {
          return new PlainScanPattern(this);
        }
    }

    /**
     * Шаблон сканирования строки с масштабированием и инверсией
     */
    protected static class ScaledScanPattern extends ScanPattern {
        protected double scaledSpacing;

        public ScaledScanPattern(double scale) {
          super(scale);
          // The spacing is 6 divided by the module width in pixels: a scale of 34 pixels per slot
          // means modules of 2 pixels and a spacing of 3.
          scaledSpacing = (6 / (scale / 17.0));
        }
        
        public ScaledScanPattern(ScaledScanPattern other) {
          super(other);
          scaledSpacing = other.scaledSpacing;
        }
        
        @Override
        public int count() {
          return 1;
        }

        @Override
        public byte[] sample(int index, ByteBitmap image) {
          return RssPatternDetector.scaleAndInvert(image, scaledSpacing, true);
        }

        @Override
        public int[] offsets() {
          // Null means only the runs as sampled are matched.
          return null;
        }

        @Override
        public ScanPattern copy() {
          return new ScaledScanPattern(this);
        }        
    }

    /**
     * Базовый шаблон получения выборки строки изображения
     */
    protected abstract static class ScanPattern {
        protected double scale;

        public ScanPattern(double scale) {
          this.scale = scale;
        }

        public ScanPattern(ScanPattern other) {
          scale = other.scale;
        }

        /**
         * This is the number of samples scanCandidates takes per row, and each sample is matched
         * separately.
         */
        public abstract int count();

        public abstract byte[] sample(int index, ByteBitmap image);

        public abstract int[] offsets();

        /**
         * ScanWorker copies the pattern once when it is built and again in every work item, so
         * each item scans with its own instance.
         */
        public abstract ScanPattern copy();
    }

    /**
     * Ожидаемая позиция кодового слова при сканировании строки изображения
     */
    protected static class Candidate {
        /**
         * index is the column slot. moduleWidth is the pixel width of a whole slot, not of one
         * module, and center is the expected start of the slot.
         */
        public int     index;
        public double  moduleWidth;
        public double  center;
        public double  tolerance;

        public Candidate(int offset, int segments, int pixels, double spread) {
          index = offset;
          moduleWidth = pixels / (double)segments;
          center = index * moduleWidth;
          // The tolerance is spread modules either way, with a floor of 2.5 pixels: a 17-pixel
          // slot with spread 2 gives max(2, 2.5) = 2.5.
          tolerance = MathHelper.max((moduleWidth / 17.0) * spread, 2.5);
        }

        public boolean isNear(double value) {
          // The bound is inclusive.
          return MathHelper.abs(center - value) <= tolerance;
        }
    }    
    
    /**
     * Lambda для многопоточного сканирования кодовых слов в строках пикселей
     */
    protected static class ScanWorker implements ItemTask {
        protected ByteBitmap                  image;
        protected List<RowSeed>               seeds;
        protected int                         columns;
        protected ScanPattern                 pattern;
        protected StopCheck                   cancelToken;
        /**
         * Shared by all work items, which append to it only under the lock on workItem.state.
         */
        protected List<RowMatches>            results
                                    = new ArrayList<RowMatches>();

        /**
         * Сканировать указанное изображение пикселей и вернуть результаты
         * @return List(RowMatches)
         */
        public List<RowMatches> collectResults() {
            // The list is replaced on every call, so results from an earlier call are not mixed
            // in.
            results = new ArrayList<RowMatches>();
            // With no seeds, no work is scheduled and an empty list is returned.
            if (!(0 < seeds.size()))
              return results;
            
            cancelToken.check(true);
            // The limit passed is one tenth of the seed count, but at least 1: 250 rows give 25,
            // and 7 rows give 1.
            TaskScheduler.instance.runLimited(
                    MathHelper.max(seeds.size() / 10, 1),
                    this
                    );
            
            cancelToken.check(true);
            // Work items finish in any order, so the results are sorted back by pixel y.
            Collections.sort(results);
            return results;
        }
        
        public ScanWorker(ByteBitmap image, List<RowSeed> work, int segments, ScanPattern scan, StopCheck cancelToken) {
            this.image = image;
            this.seeds = work;
            this.columns = segments;
            // The copy keeps this worker from sharing the caller's pattern instance.
            this.pattern = scan.copy();
            this.cancelToken = cancelToken;
        }

        @Override
        public void run(WorkItem workItem) {
            ScanPattern scan = null;
            // Each work item takes its own copy of the pattern while holding the lock on
            // workItem.state.
            synchronized (workItem.state) {
                scan = pattern.copy();
            }
            
            List<RowMatches> local = new ArrayList<RowMatches>();
            // Work item k handles seeds k, k + count, k + 2 * count and so on, so every seed goes
            // to exactly one item.
            for (int i = workItem.index; i < seeds.size(); i += workItem.count) {
                // When check(false) reports a stop, the item returns, and the rows it has scanned
                // so far are never added.
                if (cancelToken.check(false))
                    return; // отмена: частичные результаты не публикуются
                RowSeed seed = seeds.get(i);
                List<Pair<Integer, ScoredCodeword> > rowValues = Pdf417Detector.scanCandidates(
                        RssPatternDetector.extractRow(image, seed.codewordIndex), 
                        seed.rowNumber,
                        columns,
                        seed.offsets,
                        scan
                        );
                // Rows with no match are left out, so in the first pass they keep -1.
                if (!(null != rowValues && 0 < rowValues.size()))
                    continue;
                
                local.add(new RowMatches(seed.codewordIndex, rowValues));
            }
            
            synchronized (workItem.state) {
                // The local list is added in one step under the lock, so lists from different
                // items do not interleave.
                results.addAll(local);
            }
        }
    }

    /**
     * Совпадения кодовых слов для строки изображения<br>
     * Сортируется по индексу строки
     */
    protected static class RowMatches implements Comparable<RowMatches> {
        /**
         * This is the pixel y of the scanned row, not a matrix row.
         */
        public int                                        row;
        public List<Pair<Integer, ScoredCodeword> >       matches;

        public RowMatches(int index, List<Pair<Integer, ScoredCodeword> > data) {
            row = index;
            matches = data;
        }

        public int compareRow(RowMatches other) {
            return IntFormatter.compare(row, other.row);
        }

        @Override
        public int compareTo(RowMatches other) {
          return compareRow(other);
        }
    }
    
    /**
     * Задание для сканирования строки
     */
    protected static class RowSeed {
        /**
         * codewordIndex holds the pixel y handed to extractRow, and rowNumber holds the value
         * passed on to matchCodeword (-1 in the first pass).
         */
        public int    codewordIndex;
        public int    rowNumber;
        public int[]  offsets;
        
        public RowSeed(int codewordIndex, int rowIndex, int[] codewordOffsets) {
            this.codewordIndex = codewordIndex;
            this.rowNumber = rowIndex;
            // Arrays.copyOf gives each seed its own array, even though one index array is shared
            // by all seeds when they are built.
            this.offsets = Arrays.copyOf(codewordOffsets, codewordOffsets.length);
        }
    }    
    //</editor-fold>
}
