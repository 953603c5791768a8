/*
 * Maps an EncodeType to a new SampleConfigurer that prepares a BarcodeGenerator2 for that
 * symbology. forSymbology compares its argument with BarcodeType constants through equals and
 * returns a new configurer from the first match. Three nested negated tests send the pairs
 * INTERLEAVED_2_OF_5 and ITALIAN_POST_25, PDF417 and MACRO_PDF417, and PLANET and POSTNET to else
 * branches at the end of the method. A constant that matches nothing ends in BarCodeException. No
 * configurer is cached or reused between calls.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Has no fields, and its only method is static, so no instance is needed.
 */
public class LayoutFactory {
   /**
    * Tests run in order and the first match wins. Every branch returns or throws, so adding a
    * constant means adding its own test before the final throw. Some constants share one
    * configurer class: BarcodeType.HIBC_CODE39_LIC and BarcodeType.HIBC_CODE128_LIC share ChannelSample, BarcodeType.HIBC_AZTEC_LIC, BarcodeType.HIBC_DATA_MATRIX_LIC and BarcodeType.HIBC_QR_LIC share
    * ChannelAltSample, BarcodeType.HIBC_CODE39_PAS and BarcodeType.HIBC_CODE128_PAS share ShortChannelSample, and BarcodeType.HIBC_AZTEC_PAS, BarcodeType.HIBC_DATA_MATRIX_PAS and BarcodeType.HIBC_QR_PAS share
    * LongChannelSample. Each call still returns a separate instance.
    */
   public static SampleConfigurer forSymbology(EncodeType symbology) {
      // The argument's own equals is called, so a null symbology throws NullPointerException here
      // before any branch is chosen. AUSTRALIA_POST gets SampleBaseSetup itself, the class that
      // LayoutBaseSample, PostnetPlanetSample, SingaporePostSample and TwentyDigitSample extend,
      // so changes to it reach those symbologies too.
      if (symbology.equals(BarcodeType.AUSTRALIA_POST)) {
         return new SampleBaseSetup();
      } else {
         if (symbology.equals(BarcodeType.CODE39)) {
            return new TallBarPreset();
         }

         if (symbology.equals(BarcodeType.CODE39_FULL_ASCII)) {
            return new TallPreset();
         }

         if (symbology.equals(BarcodeType.CODE93)) {
            return new NarrowPreset();
         }

         if (symbology.equals(BarcodeType.CODABAR)) {
            return new BasicPreset();
         }

         if (symbology.equals(BarcodeType.CODE11)) {
            return new CompactPreset();
         }

         // CODE128 gets TextFontPreset, which SwissPostParcelSample also extends, so an edit there
         // changes both CODE128 and SWISS_POST_PARCEL output.
         if (symbology.equals(BarcodeType.CODE128)) {
            return new TextFontPreset();
         }

         if (symbology.equals(BarcodeType.GS1_CODE128)) {
            return new Gs1Sample();
         }

         // EAN13 gets UpcSampleBase on its own, while UPCA and UPCE get its subclasses
         // UpcADigitsSample and UpcESample, which add code text and pixel values.
         if (symbology.equals(BarcodeType.EAN13)) {
            return new UpcSampleBase();
         }

         if (symbology.equals(BarcodeType.EAN8)) {
            return new UpcSupplementSample();
         }

         // The negated test sends BarcodeType.INTERLEAVED_2_OF_5 and BarcodeType.ITALIAN_POST_25 to the else branch, which returns ArialTextSample.
         // Every later test is nested inside the true branch, so it is only reached when the
         // symbology is neither of these.
         if (!symbology.equals(BarcodeType.INTERLEAVED_2_OF_5) && !symbology.equals(BarcodeType.ITALIAN_POST_25)) {
            if (symbology.equals(BarcodeType.ISBN)) {
               return new BooklandSample();
            }

            if (symbology.equals(BarcodeType.ISMN)) {
               return new Isbn979Sample();
            }

            if (symbology.equals(BarcodeType.ISSN)) {
               return new Isbn977Sample();
            }

            if (symbology.equals(BarcodeType.ITF14)) {
               return new MicroSample();
            }

            if (symbology.equals(BarcodeType.ITF6)) {
               return new MicroSmallSample();
            }

            // BarcodeType.PDF417 and BarcodeType.MACRO_PDF417 skip this block and get MacroBaseSample from the matching else branch.
            if (!symbology.equals(BarcodeType.PDF417) && !symbology.equals(BarcodeType.MACRO_PDF417)) {
               // The names are close but distinct: MICRO_PDF417 gets MacroPdfSample, whereas
               // PDF417 and MACRO_PDF417 get MacroBaseSample from the else branch near the end.
               if (symbology.equals(BarcodeType.MICRO_PDF417)) {
                  return new MacroPdfSample();
               }

               if (symbology.equals(BarcodeType.GS1_MICRO_PDF417)) {
                  return new GtinShortSample();
               }

               if (symbology.equals(BarcodeType.MATRIX_2_OF_5)) {
                  return new SizedAltSample();
               }

               if (symbology.equals(BarcodeType.DATA_LOGIC_2_OF_5)) {
                  return new ShortPreset();
               }

               if (symbology.equals(BarcodeType.MSI)) {
                  return new SizedSample();
               }

               if (symbology.equals(BarcodeType.ONE_CODE)) {
                  return new TwentyDigitSample();
               }

               if (symbology.equals(BarcodeType.OPC)) {
                  // OPC gets NineDigitArialSample, a subclass of the ArialTextSample that
                  // INTERLEAVED_2_OF_5 and ITALIAN_POST_25 receive.
                  return new NineDigitArialSample();
               }

               if (symbology.equals(BarcodeType.PHARMACODE)) {
                  // PharmacodeSample and PatchCodeSample implement SampleConfigurer directly with
                  // no base class, so base-class edits never reach them.
                  return new PharmacodeSample();
               }

               // BarcodeType.PLANET and BarcodeType.POSTNET skip this block and get PostnetPlanetSample from the matching else
               // branch.
               if (!symbology.equals(BarcodeType.PLANET) && !symbology.equals(BarcodeType.POSTNET)) {
                  if (symbology.equals(BarcodeType.DUTCH_KIX)) {
                     return new SmallSample();
                  }

                  if (symbology.equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL)) {
                     return new ExtendedSample();
                  }

                  // PZN, STANDARD_2_OF_5, SSCC18, SCC14 and VIN all get subclasses of
                  // MarginDefaultsLayout, which sets only the 15.0 mm and 0.6 mm pair.
                  if (symbology.equals(BarcodeType.PZN)) {
                     return new SixDigitMarginSample();
                  }

                  if (symbology.equals(BarcodeType.RM4SCC)) {
                     return new LayoutBaseSample();
                  }

                  if (symbology.equals(BarcodeType.SCC14)) {
                     // SCC14 gets Gtin14Sample, which extends the Sscc18Sample returned for SSCC18
                     // just below, so changing Sscc18Sample alters both results.
                     return new Gtin14Sample();
                  }

                  if (symbology.equals(BarcodeType.SSCC18)) {
                     return new Sscc18Sample();
                  }

                  if (symbology.equals(BarcodeType.STANDARD_2_OF_5)) {
                     return new StandardTwoOfFiveSample();
                  }

                  if (symbology.equals(BarcodeType.SWISS_POST_PARCEL)) {
                     return new SwissPostParcelSample();
                  }

                  if (symbology.equals(BarcodeType.UPCA)) {
                     // UPCA's UpcADigitsSample is the base of UpcaCouponSample, which in turn is
                     // the base of UpcaDatabarCouponSample, so an edit to it also reaches
                     // UPCA_GS1_CODE128_COUPON and UPCA_GS1_DATABAR_COUPON.
                     return new UpcADigitsSample();
                  }

                  if (symbology.equals(BarcodeType.UPCE)) {
                     return new UpcESample();
                  }

                  if (symbology.equals(BarcodeType.SINGAPORE_POST)) {
                     return new SingaporePostSample();
                  }

                  if (symbology.equals(BarcodeType.DEUTSCHE_POST_IDENTCODE)) {
                     return new ElevenDigitPreset();
                  }

                  if (symbology.equals(BarcodeType.DEUTSCHE_POST_LEITCODE)) {
                     return new ThirteenDigitPreset();
                  }

                  if (symbology.equals(BarcodeType.IATA_2_OF_5)) {
                     return new LargeSample();
                  }

                  if (symbology.equals(BarcodeType.VIN)) {
                     return new LongMarginSample();
                  }

                  if (symbology.equals(BarcodeType.EAN14)) {
                     return new GtinSampleShort();
                  }

                  if (symbology.equals(BarcodeType.PATCH_CODE)) {
                     return new PatchCodeSample();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_OMNIDIRECTIONAL)) {
                     return new MediumPreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_TRUNCATED)) {
                     return new Gs1MediumPreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_LIMITED)) {
                     return new SmallPreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_EXPANDED)) {
                     return new LargePreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_STACKED)) {
                     return new LargeTallPreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_EXPANDED_STACKED)) {
                     return new SpacedLargePreset();
                  }

                  if (symbology.equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL)) {
                     return new Gs1WidePreset();
                  }

                  // Plain AZTEC gets Gs1BaseSample, the configurer that sets 26 Aztec layers,
                  // whereas GS1_AZTEC gets Gs1128Sample.
                  if (symbology.equals(BarcodeType.AZTEC)) {
                     return new Gs1BaseSample();
                  }

                  if (symbology.equals(BarcodeType.GS1_AZTEC)) {
                     return new Gs1128Sample();
                  }

                  if (symbology.equals(BarcodeType.DATA_MATRIX)) {
                     return new DataMatrixPreset();
                  }

                  // QR gets SquareSample, and MICRO_QR and RECT_MICRO_QR get MicroQrSample and
                  // RectMicroQrSample. All three bodies only add 150-pixel top and bottom values
                  // to DefaultLayoutBase, yet they are separate classes that must be edited one by
                  // one.
                  if (symbology.equals(BarcodeType.QR)) {
                     return new SquareSample();
                  }

                  if (symbology.equals(BarcodeType.GS1_QR)) {
                     return new GtinSmallSample();
                  }

                  if (symbology.equals(BarcodeType.GS1_DATA_MATRIX)) {
                     return new DataMatrixSample();
                  }

                  if (symbology.equals(BarcodeType.CODE32)) {
                     return new EightDigitPreset();
                  }

                  if (symbology.equals(BarcodeType.CODE16K)) {
                     return new WideBarPreset();
                  }

                  if (symbology.equals(BarcodeType.CODABLOCK_F)) {
                     return new SpacedPreset();
                  }

                  if (symbology.equals(BarcodeType.GS1_CODABLOCK_F)) {
                     return new GtinSampleWide();
                  }

                  if (symbology.equals(BarcodeType.DOTCODE)) {
                     return new DotCodeSample();
                  }

                  if (symbology.equals(BarcodeType.MAXICODE)) {
                     return new MaxiCodeSample();
                  }

                  if (symbology.equals(BarcodeType.UPCA_GS1_CODE128_COUPON)) {
                     return new UpcaCouponSample();
                  }

                  if (symbology.equals(BarcodeType.UPCA_GS1_DATABAR_COUPON)) {
                     return new UpcaDatabarCouponSample();
                  }

                  if (symbology.equals(BarcodeType.MAILMARK)) {
                     return new CompositeBaseSample();
                  }

                  if (symbology.equals(BarcodeType.GS1_COMPOSITE_BAR)) {
                     return new CompositeSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_CODE39_LIC)) {
                     return new ChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_CODE128_LIC)) {
                     return new ChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_AZTEC_LIC)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_DATA_MATRIX_LIC)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_QR_LIC)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_CODE39_PAS)) {
                     return new ShortChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_CODE128_PAS)) {
                     return new ShortChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_AZTEC_PAS)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_DATA_MATRIX_PAS)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(BarcodeType.HIBC_QR_PAS)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(BarcodeType.GS1_DOTCODE)) {
                     return new DotCodeGs1Sample();
                  }

                  // HAN_XIN maps to Databar14Sample and GS1_HAN_XIN to GS1DatabarSample; the class
                  // names do not follow the constants, so search by constant when changing a
                  // mapping.
                  if (symbology.equals(BarcodeType.HAN_XIN)) {
                     return new Databar14Sample();
                  }

                  if (symbology.equals(BarcodeType.GS1_HAN_XIN)) {
                     return new GS1DatabarSample();
                  }

                  // A new constant's test can go next to these, above the throw; placed after the
                  // throw it would be unreachable and fail to compile.
                  if (symbology.equals(BarcodeType.RECT_MICRO_QR)) {
                     return new RectMicroQrSample();
                  }

                  if (symbology.equals(BarcodeType.MICRO_QR)) {
                     return new MicroQrSample();
                  }

                  // Reached only when no constant above matches. The message includes
                  // symbology.getName() through StringUtil.format, and the exception is thrown rather
                  // than returning null.
                  throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[]{symbology.getName()}));
               } else {
                  // For BarcodeType.PLANET, the value is not INTERLEAVED_2_OF_5, ITALIAN_POST_25,
                  // PDF417 or MACRO_PDF417, so it enters both outer blocks. It fails every single
                  // test inside them, then fails the innermost negated test and lands here,
                  // getting PostnetPlanetSample.
                  return new PostnetPlanetSample();
               }
            } else {
               // Reached only for PDF417 or MACRO_PDF417, after the ISBN through ITF6 tests have
               // already been passed over for them.
               return new MacroBaseSample();
            }
         } else {
            // Only INTERLEAVED_2_OF_5 and ITALIAN_POST_25 reach this else, and they skip every
            // test nested above it, including the throw, so they never raise BarCodeException.
            return new ArialTextSample();
         }
      }
   }
}
