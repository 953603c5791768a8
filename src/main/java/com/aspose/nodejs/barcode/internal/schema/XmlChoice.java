package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.attributes2.Attribute;

/**
 * A choice particle that holds child particles.
 */

public class XmlChoice extends ContentParticles {
    /**
     * Starts as an empty list, so getChildren never returns null unless setChildren is given null.
     */
    private SchemaItemList particles = new SchemaItemList();

    /**
     * XmlSchemaChoice.Here is a list of valid child elements: <ul> <li>element</li>
     * <li>group</li> <li>choice</li> <li>sequence</li>
     * <li>any</li> </ul>
     */
    @Override
    @Attribute.Items({@Attribute(name = "element", type = ElementDeclaration2.class),
            @Attribute(name = "group", type = ComponentRef.class),
            @Attribute(name = "choice", type = XmlChoice.class),
            @Attribute(name = "sequence", type = XmlSequence.class),
            @Attribute(name = "any", type = XmlAny.class)})
    public SchemaItemList getChildren() {
        return particles;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }


    @Override
    public void setChildren(SchemaItemList children) {
        // Stores the caller's list reference directly; later changes to that list show through
        // getChildren.
        this.particles = children;
    }
}
