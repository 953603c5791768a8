package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.af;
import com.aspose.barcode.generation.g;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Maps a symbology to a new configurer on every call. A null symbology throws NullPointerException
 * at the first equals call.
 */
public class LayoutFactory {
   /**
    * Tests run in order and the first match wins. Every branch returns or throws, so adding a
    * constant means adding its own test before the final throw. Some constants share one
    * configurer class: af.aw and af.ax share ChannelSample, af.ay, af.az and af.aA share
    * ChannelAltSample, af.aB and af.aC share ShortChannelSample, and af.aD, af.aE and af.aF share
    * LongChannelSample. Each call still returns a separate instance.
    */
   public static SampleConfigurer forSymbology(g symbology) {
      if (symbology.equals(af.X)) {
         return new SampleBaseSetup();
      } else {
         if (symbology.equals(af.d)) {
            return new TallBarPreset();
         }

         if (symbology.equals(af.e)) {
            return new TallPreset();
         }

         if (symbology.equals(af.f_3)) {
            return new NarrowPreset();
         }

         if (symbology.equals(af.b)) {
            return new BasicPreset();
         }

         if (symbology.equals(af.c)) {
            return new CompactPreset();
         }

         if (symbology.equals(af.g_3)) {
            return new TextFontPreset();
         }

         if (symbology.equals(af.h)) {
            return new Gs1Sample();
         }

         if (symbology.equals(af.j)) {
            return new UpcSampleBase();
         }

         if (symbology.equals(af.i)) {
            return new UpcSupplementSample();
         }

         // The negated test sends af.t and af.v to the else branch, which returns ArialTextSample.
         // Every later test is nested inside the true branch, so it is only reached when the
         // symbology is neither of these.
         if (!symbology.equals(af.t) && !symbology.equals(af.v)) {
            if (symbology.equals(af.p)) {
               return new BooklandSample();
            }

            if (symbology.equals(af.r)) {
               return new Isbn979Sample();
            }

            if (symbology.equals(af.q)) {
               return new Isbn977Sample();
            }

            if (symbology.equals(af.x)) {
               return new MicroSample();
            }

            if (symbology.equals(af.y)) {
               return new MicroSmallSample();
            }

            // af.L and af.M skip this block and get MacroBaseSample from the matching else branch.
            if (!symbology.equals(af.L) && !symbology.equals(af.M)) {
               if (symbology.equals(af.O)) {
                  return new MacroPdfSample();
               }

               if (symbology.equals(af.P)) {
                  return new GtinShortSample();
               }

               if (symbology.equals(af.u)) {
                  return new SizedAltSample();
               }

               if (symbology.equals(af.ap)) {
                  return new ShortPreset();
               }

               if (symbology.equals(af.z)) {
                  return new SizedSample();
               }

               if (symbology.equals(af.aa)) {
                  return new TwentyDigitSample();
               }

               if (symbology.equals(af.D)) {
                  return new NineDigitArialSample();
               }

               if (symbology.equals(af.G)) {
                  return new PharmacodeSample();
               }

               // af.Z and af.Y skip this block and get PostnetPlanetSample from the matching else
               // branch.
               if (!symbology.equals(af.Z) && !symbology.equals(af.Y)) {
                  if (symbology.equals(af.aq)) {
                     return new SmallSample();
                  }

                  if (symbology.equals(af.al)) {
                     return new ExtendedSample();
                  }

                  if (symbology.equals(af.E)) {
                     return new SixDigitMarginSample();
                  }

                  if (symbology.equals(af.ab)) {
                     return new LayoutBaseSample();
                  }

                  if (symbology.equals(af.l)) {
                     return new Gtin14Sample();
                  }

                  if (symbology.equals(af.m)) {
                     return new Sscc18Sample();
                  }

                  if (symbology.equals(af.s)) {
                     return new StandardTwoOfFiveSample();
                  }

                  if (symbology.equals(af.am_2)) {
                     return new SwissPostParcelSample();
                  }

                  if (symbology.equals(af.n)) {
                     return new UpcADigitsSample();
                  }

                  if (symbology.equals(af.o)) {
                     return new UpcESample();
                  }

                  if (symbology.equals(af.ak)) {
                     return new SingaporePostSample();
                  }

                  if (symbology.equals(af.B)) {
                     return new ElevenDigitPreset();
                  }

                  if (symbology.equals(af.C)) {
                     return new ThirteenDigitPreset();
                  }

                  if (symbology.equals(af.w)) {
                     return new LargeSample();
                  }

                  if (symbology.equals(af.A)) {
                     return new LongMarginSample();
                  }

                  if (symbology.equals(af.k)) {
                     return new GtinSampleShort();
                  }

                  if (symbology.equals(af.an)) {
                     return new PatchCodeSample();
                  }

                  if (symbology.equals(af.ad)) {
                     return new MediumPreset();
                  }

                  if (symbology.equals(af.ae)) {
                     return new Gs1MediumPreset();
                  }

                  if (symbology.equals(af.af)) {
                     return new SmallPreset();
                  }

                  if (symbology.equals(af.ag)) {
                     return new LargePreset();
                  }

                  if (symbology.equals(af.ai)) {
                     return new LargeTallPreset();
                  }

                  if (symbology.equals(af.ah)) {
                     return new SpacedLargePreset();
                  }

                  if (symbology.equals(af.aj)) {
                     return new Gs1WidePreset();
                  }

                  if (symbology.equals(af.J)) {
                     return new Gs1BaseSample();
                  }

                  if (symbology.equals(af.K)) {
                     return new Gs1128Sample();
                  }

                  if (symbology.equals(af.H)) {
                     return new DataMatrixPreset();
                  }

                  if (symbology.equals(af.I)) {
                     return new SquareSample();
                  }

                  if (symbology.equals(af.Q)) {
                     return new GtinSmallSample();
                  }

                  if (symbology.equals(af.N)) {
                     return new DataMatrixSample();
                  }

                  if (symbology.equals(af.ao)) {
                     return new EightDigitPreset();
                  }

                  if (symbology.equals(af.F)) {
                     return new WideBarPreset();
                  }

                  if (symbology.equals(af.at)) {
                     return new SpacedPreset();
                  }

                  if (symbology.equals(af.au)) {
                     return new GtinSampleWide();
                  }

                  if (symbology.equals(af.S)) {
                     return new DotCodeSample();
                  }

                  if (symbology.equals(af.R)) {
                     return new MaxiCodeSample();
                  }

                  if (symbology.equals(af.ar)) {
                     return new UpcaCouponSample();
                  }

                  if (symbology.equals(af.as)) {
                     return new UpcaDatabarCouponSample();
                  }

                  if (symbology.equals(af.ac)) {
                     return new CompositeBaseSample();
                  }

                  if (symbology.equals(af.av)) {
                     return new CompositeSample();
                  }

                  if (symbology.equals(af.aw)) {
                     return new ChannelSample();
                  }

                  if (symbology.equals(af.ax)) {
                     return new ChannelSample();
                  }

                  if (symbology.equals(af.ay)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(af.az)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(af.aA)) {
                     return new ChannelAltSample();
                  }

                  if (symbology.equals(af.aB)) {
                     return new ShortChannelSample();
                  }

                  if (symbology.equals(af.aC)) {
                     return new ShortChannelSample();
                  }

                  if (symbology.equals(af.aD)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(af.aE)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(af.aF)) {
                     return new LongChannelSample();
                  }

                  if (symbology.equals(af.aG)) {
                     return new DotCodeGs1Sample();
                  }

                  if (symbology.equals(af.T)) {
                     return new Databar14Sample();
                  }

                  if (symbology.equals(af.U)) {
                     return new GS1DatabarSample();
                  }

                  if (symbology.equals(af.W)) {
                     return new RectMicroQrSample();
                  }

                  if (symbology.equals(af.V)) {
                     return new MicroQrSample();
                  }

                  // Reached only when no constant above matches. The message includes
                  // symbology.b() through StringUtil.format, and the exception is thrown rather
                  // than returning null.
                  throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[]{symbology.b()}));
               } else {
                  return new PostnetPlanetSample();
               }
            } else {
               return new MacroBaseSample();
            }
         } else {
            return new ArialTextSample();
         }
      }
   }
}
