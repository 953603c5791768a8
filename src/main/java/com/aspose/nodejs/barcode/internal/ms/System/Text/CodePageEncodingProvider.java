/*
 * Resolves a code page number, or an encoding name that maps to one, to a TextEncoding and keeps
 * one instance per code page in a cache guarded by a read-write lock. For a number in range, the
 * cache is checked first under the read lock. On a miss, EncodingTable's byte size for the page
 * selects a single-byte or double-byte encoding, and any other page goes through createEncoding's
 * fixed switch. The result is stored only after re-checking under the write lock, so concurrent
 * callers for the same page all get back the instance that was stored.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class CodePageEncodingProvider extends EncodingProvider {
    /**
     * Shared instance handed out by getInstance; each provider object has its own cache and lock.
     */
    private static final EncodingProvider INSTANCE = new CodePageEncodingProvider();
    /**
     * Maps code page to the encoding built for it; read and written only while the lock below is
     * held.
     */
    private ActiveSet<Integer, TextEncoding> cache = new ActiveSet<>();
    /**
     * Read lock for lookups, write lock only for inserting into the cache.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private static final int ISCII_ASSAMESE = 57006;
    private static final int ISCII_BENGALI = 57003;
    private static final int ISCII_DEVANAGARI = 57002;
    private static final int ISCII_GUJARATI = 57010;
    private static final int ISCII_KANNADA = 57008;
    private static final int ISCII_MALAYALAM = 57009;
    private static final int ISCII_ORIYA = 57007;
    private static final int ISCII_PUNJABI = 57011;
    private static final int ISCII_TAMIL = 57004;
    private static final int ISCII_TELUGU = 57005;
    private static final int ISO_2022_KR = 50225;
    private static final int HZ_GB_2312 = 52936;
    private static final int ISO_2022_JP = 50220;
    private static final int ISO_2022_JP_HALFWIDTH = 50221;
    private static final int ISO_2022_JP_1 = 50222;
    private static final int ISO_2022_CN = 50227;
    private static final int EUC_JP = 51932;
    private static final int MAC_CHINESE_SIMPLIFIED = 10008;
    private static final int MAC_KOREAN = 10003;
    private static final int GB2312 = 20936;
    private static final int KSC5601 = 20949;
    private static final int GB18030 = 54936;
    private static final int EUC_CN = 51936;
    private static final int EUC_KR = 51949;
    private static final int GBK = 936;
    private static final int ISO_8859_8_I = 38598;
    private static final int ISO_8859_8 = 28598;

    public static EncodingProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public TextEncoding getEncoding(int codePage) {
        // Code pages are treated as unsigned 16-bit values; anything outside 0..65535 yields null
        // rather than an exception.
        if (codePage < 0 || codePage > 65535) {
            return null;
        } else if (codePage == 0) {
            // getDefaultCodePage returns 0 here, so code page 0 currently resolves to null instead
            // of recursing.
            int defaultCodePage = getDefaultCodePage();
            return defaultCodePage != 0 ? this.getEncoding(defaultCodePage) : null;
        } else {
            TextEncoding cached = null;

            // Held across the lookup and the construction of a new encoding; the outer finally
            // releases it on every path, including the early returns.
            this.lock.readLock().lock();
            try {
                // tryGet reports the found value through this one-element array and returns
                // whether the key was present.
                TextEncoding[] cachedRef = {cached};
                boolean alreadyCached = cache.tryGet(codePage, cachedRef);
                cached = cachedRef[0];
                if (alreadyCached) {
                    return cached;
                }

                TextEncoding enc;
                // A byte size of 1 or 2 picks the generic table-driven encodings; any other size
                // falls through to the special cases in createEncoding.
                int byteSize = EncodingTable.getCodePageByteSize(codePage);
                if (byteSize == 1) {
                    enc = new SingleByteEncoding(codePage);
                } else if (byteSize == 2) {
                    enc = new DoubleByteEncoding(codePage);
                } else {
                    // Unknown code pages produce null and are not cached, so a later call for the
                    // same page repeats this work.
                    enc = createEncoding(codePage);
                    if (enc == null) {
                        return null;
                    }
                }

                // A ReentrantReadWriteLock cannot upgrade a held read lock to the write lock (the
                // thread would block on itself), so the read lock is dropped first.
                this.lock.readLock().unlock();
                this.lock.writeLock().lock();
                try {
                    // re-check after upgrading to the write lock
                    TextEncoding[] recheckRef = {null};
                    // Between dropping the read lock and taking the write lock another thread may
                    // have stored an encoding for this page; returning that one discards enc.
                    alreadyCached = this.cache.tryGet(codePage, recheckRef);
                    cached = recheckRef[0];
                    if (alreadyCached) {
                        return cached;
                    }

                    cache.put(codePage, enc);
                } finally {
                    // Downgrades by re-taking the read lock before releasing the write lock, which
                    // keeps the outer finally's unlock balanced whether the block returned or fell
                    // through.
                    this.lock.readLock().lock();
                    this.lock.writeLock().unlock();
                }
                return enc;
            } finally {
                this.lock.readLock().unlock();
            }
        }
    }

    @Override
    public TextEncoding getEncoding(String name) {
        // A name with no known code page maps to 0, which is reported as null here rather than
        // being passed on as the default page.
        int codePage = EncodingNames.codePageFor(name);
        if (codePage == 0) {
            return null;
        } else {
            return this.getEncoding(codePage);
        }
    }

    private static TextEncoding createEncoding(int codePage) {
        CodePageEncoding encoding = null;
        // Pages not listed leave encoding null. Several cases pass a second code page to the
        // constructor, e.g. EUC_KR and MAC_KOREAN both pass KSC5601, while EUC_JP uses the
        // one-argument form.
        switch (codePage) {
            case ISO_2022_JP:
            case ISO_2022_JP_HALFWIDTH:
            case ISO_2022_JP_1:
            case ISO_2022_KR:
            case HZ_GB_2312:
                encoding = new Iso2022Encoding(codePage);
                break;
            case ISO_2022_CN:
            case EUC_CN:
                encoding = new DoubleByteEncoding(codePage, GBK);
                break;
            case EUC_JP:
                encoding = new DoubleByteEncoding(codePage);
                break;
            case EUC_KR:
                encoding = new DoubleByteEncoding(codePage, KSC5601);
                break;
            case GB18030:
                encoding = new Gb18030Encoding();
                break;
            case ISCII_DEVANAGARI:
            case ISCII_BENGALI:
            case ISCII_TAMIL:
            case ISCII_TELUGU:
            case ISCII_ASSAMESE:
            case ISCII_ORIYA:
            case ISCII_KANNADA:
            case ISCII_MALAYALAM:
            case ISCII_GUJARATI:
            case ISCII_PUNJABI:
                encoding = new IscIiEncoding(codePage);
                break;
            case ISO_8859_8_I:
                encoding = new SingleByteEncoding(codePage, ISO_8859_8);
                break;
            case MAC_KOREAN:
                encoding = new DoubleByteEncoding(codePage, KSC5601);
                break;
            case MAC_CHINESE_SIMPLIFIED:
                encoding = new DoubleByteEncoding(codePage, GB2312);
        }

        return encoding;
    }

    /**
     * Always 0, which makes getEncoding(0) return null.
     */
    private static int getDefaultCodePage() {
        return 0;
    }
}
