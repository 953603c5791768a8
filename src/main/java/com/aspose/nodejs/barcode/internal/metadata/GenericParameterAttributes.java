package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 Specifies generic parameter constraints.
 
*/
@TypeAnnotation
public final class GenericParameterAttributes extends EnumBase
{
	/**
	 A generic parameter that is covariant.
			

	*/
	public static final int covariant = 1;

	/**
	 A generic parameter that is contravariant. A contravariant type parameter can appear as a
			parameter in method signatures.
			
	*/
	public static final int contravariant = 2;

    /**
                    
			Selects covariant and contravariant generic parameters.
			
	*/
	public static final int varianceMask = 3;

    /**
    
     Indicates that there are no special flags.
	*/
	public static final int none = 0;

    /**
     A generic type parameter, which requires that arguments used for this parameter must be a
			reference type.
			
	*/
	public static final int referenceTypeConstraint = 4;

    /**
    
    			A generic type parameter, which requires that arguments used for this parameter must be a
			value type that is not a Nullable type.
			
	*/
	public static final int notNullableValueTypeConstraint = 8;


    /**
    
    			A parameter that can be instantiated only with arguments that have a public parameterless
			constructor.
			
	*/
	public static final int defaultConstructorConstraint = 16;


    /**
    
    			Selects all the special constraints, such as
					<see
					 cref="F:System.Reflection.GenericParameterAttributes.DefaultConstructorConstraint" />
					 and
					<see
					 cref="F:System.Reflection.GenericParameterAttributes.ReferenceTypeConstraint" />
					.

	*/
	public static final int specialConstraintMask = 28;

    /**
     * Constants only; this class is never instantiated.
     */
    private GenericParameterAttributes()
   {
   }


   static
	{
		// Registered as a flag enum, so variance bits and constraint bits can be combined.
		EnumBase.register(new FlagEnumInfo(GenericParameterAttributes.class, Integer.class)
		{{
			addValue("Covariant", (long)covariant);
			addValue("Contravariant", (long)contravariant);
			// 3 = covariant 1 | contravariant 2. Masking with it gives 0, 1, 2, or 3 when both
			// bits are set.
			addValue("VarianceMask", (long)varianceMask);
			// None is 0, the same result a mask test gives when no bit is set.
			addValue("None", (long)none);
			addValue("ReferenceTypeConstraint", (long)referenceTypeConstraint);
			addValue("NotNullableValueTypeConstraint", (long)notNullableValueTypeConstraint);
			addValue("DefaultConstructorConstraint", (long)defaultConstructorConstraint);
			// 28 = referenceTypeConstraint 4 + notNullableValueTypeConstraint 8 +
			// defaultConstructorConstraint 16. It does not overlap varianceMask.
			addValue("SpecialConstraintMask", (long)specialConstraintMask);
		}});
	}
	
    
}
