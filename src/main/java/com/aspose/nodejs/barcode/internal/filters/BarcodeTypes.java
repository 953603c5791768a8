package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.ab;
import com.aspose.barcode.barcoderecognition.am;
import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Type lists and hint predicates. The arrays are public and their elements can be changed, which
 * alters every check that reads them, including matchesLinear and matchesPostal.
 */
public class BarcodeTypes
{
	public static final am[] allTypes = new am[] { x.O, x.I, x.H, x.p, x.b, x.c, x.g_3, x.h, x.e, x.d, x.f, x.E, x.z, x.A, x.j, x.k, x.i, x.u, x.r_2, x.ac, x.ad, x.t, x.v, x.w, x.K, x.s, x.x, x.R, x.B, x.ab, x.J, x.L, x.Q, x.P, x.C, x.G, x.ai, x.S, x.T, x.l, x.m, x.q, x.ae, x.n, x.o, x.y, x.D, x.F, x.U, x.V, x.W, x.X, x.ag, x.af, x.ah, x.Y, x.Z, x.aa, x.aj, x.ak, x.al, x.am, x.an, x.ao, x.ap, x.ar, x.N, x.as, x.at, x.au, x.av, x.aw, x.ax, x.ay, x.az, x.aA, x.aB, x.aq, x.aC, x.aD, x.aE, x.M, x.aF };
	public static final am[] linearTypes = new am[] { x.p, x.b, x.c, x.g_3, x.h, x.e, x.d, x.f, x.z, x.A, x.j, x.k, x.i, x.u, x.r_2, x.ac, x.ad, x.t, x.v, x.w, x.s, x.x, x.B, x.ab, x.C, x.l, x.m, x.q, x.ae, x.n, x.o, x.y, x.D, x.U, x.V, x.W, x.X, x.ag, x.af, x.ah, x.Y, x.Z, x.aa, x.an, x.ao, x.N, x.as, x.at, x.ax, x.ay };
	public static final am[] stackedTypes = new am[] { x.H, x.I, x.E, x.K, x.J, x.L, x.G, x.ai, x.F, x.aj, x.ak, x.al, x.ap, x.aq, x.au, x.av, x.aw, x.az, x.aA, x.aB, x.aC, x.aD, x.aE, x.M, x.aF };
	public static final am[] postalTypes = new am[] { x.Q, x.P, x.O, x.R, x.S, x.T, x.ar };
	public static final am[] matrixTypes = new am[] { x.d, x.e, x.g_3, x.h, x.i, x.j, x.n, x.r_2, x.v, x.E, x.F, x.G, x.ak, x.ai, x.H, x.J, x.K, x.aj, x.ad, x.p, x.ac, x.n, x.af, x.N, x.k, x.h, x.at, x.ay, x.l, x.m, x.ag, x.an, x.z, x.A, x.as, x.ax, x.t, x.w, x.B, x.C, x.y };
	
	/**
	 * Stops at the first matching group, so the order only affects how many checks run.
	 * matchesGroupSeven, matchesExtraStackedType, matchesUncategorizedType and the linear variants
	 * are not included.
	 */
	public static boolean matchesAny(p hint)
	{
		return matchesGroupOne(hint) || matchesGroupFour(hint) || matchesGroupThree(hint) || matchesStackedTypeVariant(hint) || matchesGroupTwo(hint) || matchesGroupFive(hint) || matchesSingleStackedType(hint) || matchesGroupSix(hint);
	}
	
	public static boolean matchesUncategorizedType(p hint)
	{
		return hint.a(new p[] { x.am });
	}
	
	public static boolean matchesGroupOne(p hint)
	{
		return hint.a(x.H, x.I, x.au, x.az);
	}
	
	public static boolean matchesGroupTwo(p hint)
	{
		return hint.a(x.G, x.ai, x.ak, x.aw, x.aB, x.aF);
	}
	
	public static boolean matchesGroupThree(p hint)
	{
		return hint.a(x.E, x.av, x.aA);
	}
	
	public static boolean matchesStackedTypeVariant(p hint)
	{
		return hint.a(new p[] { x.F });
	}
	
	public static boolean matchesGroupFour(p hint)
	{
		return hint.a(x.K, x.J);
	}
	
	public static boolean matchesExtraStackedType(p hint)
	{
		return hint.a(new p[] { x.aj });
	}
	
	public static boolean matchesGroupFive(p hint)
	{
		return hint.a(x.L, x.M);
	}
	
	public static boolean matchesSingleStackedType(p hint)
	{
		return hint.a(new p[] { x.al });
	}
	
	public static boolean matchesGroupSix(p hint)
	{
		return hint.a(x.ap, x.aq);
	}
	
	public static boolean matchesGroupSeven(p hint)
	{
		return hint.a(x.aC, x.aD);
	}
	
	static boolean matchesLinearTypeVariant(p hint)
	{
		return hint.a(new p[] { x.N });
	}
	
	static boolean matchesFirstLinearVariant(p hint)
	{
		return hint.a(new p[] { x.Y });
	}
	
	static boolean matchesSecondLinearVariant(p hint)
	{
		return hint.a(new p[] { x.Z });
	}
	
	static boolean matchesThirdLinearVariant(p hint)
	{
		return hint.a(new p[] { x.aa });
	}
	
	static boolean sameCode(am first, am second)
	{
		return first.a() == second.a();
	}
	
	static boolean matchesExtended(p hint)
	{
		// An am hint always yields false, even if it would match x.aG, so this check must stay
		// first.
		if (TypeUtil.isInstance(hint, am.class))
		{
			return false;
		}
		
		if (hint.a(x.aG))
		{
			return true;
		}
		
		// For an ab hint that fails the direct test, the result comes from b(x.aG).
		if (TypeUtil.isInstance(hint, ab.class))
		{
			return TypeUtil.cast(hint, ab.class).b(x.aG);
		}
		
		return false;
	}
	
	public static boolean matchesLinear(p hint)
	{
		return hint.a(linearTypes);
	}
	
	public static boolean matchesPostal(p hint)
	{
		return hint.a(postalTypes);
	}
}
