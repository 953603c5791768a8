/*
 * Collects a node's custom attributes into typed slots by scanning them once in the provider
 * constructor, and a marker attribute stops that scan and wipes everything already gathered. A
 * ValueSpec attribute becomes a boxed value through convert, chosen by its declared kind or by the
 * first non-default field. The gathered state is then read through the accessors, written as text
 * by write, and ranked by getSortKey, which prefers attributes, then header, then entries.
 */
package com.aspose.nodejs.barcode.internal.attributes2;

import com.aspose.nodejs.barcode.internal.background.ValueSpec;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.Sentinel;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.metadata.ICustomAttributeProvider;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Intermediate state object for analyzing node.
 */
public class NodeState {
	private AttrList attributes = new AttrList();
	private GroupList groups = new GroupList();
	private EntryList entries = new EntryList();
	private HeaderInfo header;
	private FooterInfo footer;
	private LayoutInfo layout;
	private StyleInfo style;
	private boolean invalid;
	private boolean marked;
	private Object value = null;
	private ConfigInfo config;
	private ExtraInfo extra;
	private SettingsInfo settings;
	private Label label;
	/**
	 * Lazily filled cache of the type compared against each attribute's exact type; volatile so a
	 * value set by one thread is seen by others.
	 */
	private static volatile TypeBase objectType;

	/**
	 * Leaves the three lists empty, every optional part null, and both flags false.
	 */
	public NodeState() {
	}

	private static TypeBase getObjectType()
	{
		if (objectType == null)
		{
			objectType = TypeUtil.toTypeBase(Object.class);
			// Falls back to the Marker type when Object cannot be mapped, so the cache is not left
			// null after the first call.
			if (objectType == null) objectType = TypeUtil.toTypeBase(Marker.class);
		}
		return objectType;
	}


	/**
	 * Parse target node state.
	 * 
	 * @param provider - source of the node's custom attributes.
	 */
	public NodeState(ICustomAttributeProvider provider) {
		Object[] attrs = provider.getCustomAttributes(false);
		NamedValue deferred = null;
		for (int i = 0; i < attrs.length; i++) {
			// Any Marker or Deprecated attribute, or one whose exact type is the cached object
			// type, ends the loop at once, so attributes after it are never examined.
			if (TypeUtil.isInstance(attrs[i], Marker.class)
					|| TypeUtil.isInstance(attrs[i], Deprecated.class)
					|| TypeUtils.getTypeOf(attrs[i]) == getObjectType()) {
				this.invalid = true;
				break;
			}
			if (TypeUtil.isInstance(attrs[i], Attribute.class)) {
				this.attributes.add((Attribute) attrs[i]);
			} else if (TypeUtil.isInstance(attrs[i], Group.class)) {
				this.groups.add((Group) attrs[i]);
			} else if (TypeUtil.isInstance(attrs[i], NamedValue.class)) {
				NamedValue val = (NamedValue) attrs[i];
				// A flagged NamedValue with a null or empty name and a null value is held back and
				// appended after the loop, so it ends up last in entries; if several match, each
				// overwrites the previous one and only the last is kept.
				if ((val.getName() == null || val.getName().length() == 0) && val.isFlagged()
						&& val.getValue() == null) {
					deferred = val;
				} else {
					this.entries.add((NamedValue) attrs[i]);
				}
			} else if (TypeUtil.isInstance(attrs[i], ValueSpec.class)) {
				// For single-valued slots such as value, footer or header, a later attribute of
				// the same kind replaces an earlier one, so the last one wins.
				this.value = convert((ValueSpec) attrs[i]);
			} else if (TypeUtil.isInstance(attrs[i], FooterInfo.class)) {
				this.footer = (FooterInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], HeaderInfo.class)) {
				this.header = (HeaderInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], LayoutInfo.class)) {
				this.layout = (LayoutInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], StyleInfo.class)) {
				this.style = (StyleInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], ConfigInfo.class)) {
				this.config = (ConfigInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], ExtraInfo.class)) {
				this.extra = (ExtraInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], SettingsInfo.class)) {
				this.settings = (SettingsInfo) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], Label.class)) {
				this.label = (Label) attrs[i];
			} else if (TypeUtil.isInstance(attrs[i], Flag.class)) {
				// A Flag attribute stores nothing itself; it only sets marked.
				this.marked = true;
			}
		}
		// A skipped node drops what was gathered before the break: lists, value, footer, header,
		// layout, style, config, extra, settings and label are reset, and marked is cleared.
		if (this.invalid) {
			this.attributes.clear();
			this.groups.clear();
			this.entries.clear();
			this.value = null;
			this.footer = null;
			this.header = null;
			this.layout = null;
			this.style = null;
			this.config = null;
			this.extra = null;
			this.settings = null;
			this.label = null;
			this.marked = false;
		} else if (deferred != null) {
			// The held-back entry is added only for a node that is not invalid.
			this.entries.add(deferred);
		}
	}

	/**
	 * Returns the boxed value a ValueSpec describes, either from its declared kind or, when the
	 * kind is null or Object, from the first non-default field.
	 */
	private Object convert(ValueSpec spec) {
		Class<?> kind = spec.kind();
		if ((kind == null) || (kind == Object.class)) {
			// Fields are checked in a fixed order, so a spec with octet 0 and letter 'a' yields
			// Character 'a'; if every field is default the typed chain below runs, and with kind
			// Object it ends in NotImplementedException.
			if (spec.required())
				return spec.required();
			if (spec.octet() != 0)
				return spec.octet();
			if (spec.letter() != 0)
				return spec.letter();
			if (spec.ratio() != 0)
				return spec.ratio();
			if (spec.shortValue() != 0)
				return spec.shortValue();
			if (spec.count() != 0)
				return spec.count();
			if (spec.bigValue() != 0)
				return spec.bigValue();
			if (spec.scale() != 0)
				return spec.scale();
			if (spec.label() != null)
				return spec.label();
		}
		if (kind == boolean.class) {
			return spec.required();
		} else if (kind == byte.class) {
			return spec.octet();
		} else if (kind == char.class) {
			return spec.letter();
		} else if (kind == double.class) {
			return spec.ratio();
		} else if (kind == short.class) {
			return spec.shortValue();
		} else if (kind == int.class) {
			return spec.count();
		} else if (kind == long.class) {
			return spec.bigValue();
		} else if (kind == float.class) {
			return spec.scale();
		} else if (kind == String.class) {
			return spec.label();
		} else if (kind == DecimalValue.class) {
			// DecimalValue and DateTime are parsed from the label text, so the label must hold
			// text those parsers accept.
			return DecimalValue.parse(spec.label());
		} else if (kind == DateTime.class) {
			return DateTime.parse(spec.label());
		} else if (EnumBase.FlagEnum.class.isAssignableFrom(kind)) {
			// Flag enums are rebuilt from the integer count, which is turned into a name for the
			// given enum type.
			return EnumBase.FlagEnum.formatName(kind, spec.count());
		} else {
			throw new NotImplementedException();
		}

	}

	/** Gets first custom attribute from provider
	 * 
	 * @param attrType - The type, or a base type, of attribute instance to locate
	 * @param provider - node attributes.
	 * @return First attribute custom attribute.
	 */
	public static Object firstOf(ICustomAttributeProvider provider, TypeBase attrType) {
		// Returns null when the provider has no attribute of that type, else the first element in
		// the provider's order.
		Object[] attrs = provider.getCustomAttributes(attrType, false);
		if (attrs.length == 0)
			return null;
		return attrs[0];
	}

	/**
	 * Custom attributes
	 */
	public final AttrList getAttributes() {
		return this.attributes;
	}

	/**
	 * Footer info
	 */
	public final FooterInfo getFooter() {
		return this.footer;
	}

	public final void setFooter(FooterInfo value) {
		this.footer = value;
	}

	/**
	 * Style info
	 */
	public final StyleInfo getStyle() {
		return this.style;
	}

	public final void setStyle(StyleInfo value) {
		this.style = value;
	}

	/**
	 * Layout info
	 */
	public final LayoutInfo getLayout() {
		return this.layout;
	}

	public final void setLayout(LayoutInfo value) {
		this.layout = value;
	}

	/**
	 * Header info
	 */
	public final HeaderInfo getHeader() {
		return this.header;
	}

	public final void setHeader(HeaderInfo value) {
		this.header = value;
	}

	/**
	 * Custom groups
	 */
	public final GroupList getGroups() {
		return this.groups;
	}

	/**
	 * Current value
	 */
	public final Object getValue() {
		return this.value;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	/**
	 * True when an attribute marked the node to be skipped
	 */
	public final boolean isInvalid() {
		return this.invalid;
	}

	/**
	 * Only changes the flag; unlike the constructor, it does not clear the state already gathered.
	 */
	public final void setInvalid(boolean value) {
		this.invalid = value;
	}

	/**
	 * Extra info.
	 */
	public final ExtraInfo getExtra() {
		return this.extra;
	}

	public final void setExtra(ExtraInfo value) {
		this.extra = value;
	}

	/**
	 * Config info.
	 */
	public final ConfigInfo getConfig() {
		return this.config;
	}

	public final void setConfig(ConfigInfo value) {
		this.config = value;
	}

	/**
	 * Named value entries.
	 */
	public final EntryList getEntries() {
		return this.entries;
	}

	/**
	 * Settings info.
	 */
	public final SettingsInfo getSettings() {
		return this.settings;
	}

	public final void setSettings(SettingsInfo value) {
		this.settings = value;
	}

	/**
	 * Label
	 */
	public final Label getLabel() {
		return this.label;
	}

	/**
	 * Any flag defined
	 */
	public final boolean isMarked() {
		return this.marked;
	}

	public final void setMarked(boolean value) {
		this.marked = value;
	}

	/**
	 * Appends one record: the "XA " prefix, flags 1 to 3 (the third records only whether settings
	 * exist, not their contents), the three lists, the optional parts that are set, and a closing
	 * "|"; the field order is fixed, so reordering these calls changes the output.
	 */
	void write(MutableStringBuilder writer) {
		writer.append("XA ");
		FlagWriter.write(writer, 1, invalid);
		FlagWriter.write(writer, 2, marked);
		FlagWriter.write(writer, 3, settings != null);
		entries.write(writer);
		groups.write(writer);
		attributes.write(writer);
		if (header != null)
			NodeWriter.write(header, writer);
		if (footer != null)
			NodeWriter.write(footer, writer);
		// A null value is written as "n" and any other value as "v" followed by its formatted
		// text, while a Sentinel value writes nothing at all.
		if (value == null) {
			writer.append("n");
		} else if (!(value instanceof Sentinel)) {
			String text = ValueFormatter.format(TypeNames.of(TypeUtils.getTypeOf(value)), value);
			writer.append(StringUtil.concat(new String[]{"v", text}));
		}
		if (style != null)
			NodeWriter.write(style, writer);
		if (config != null)
			NodeWriter.write(config, writer);
		if (layout != null)
			NodeWriter.write(layout, writer);
		if (extra != null)
			NodeWriter.write(extra, writer);
		if (label != null)
			NodeWriter.write(label, writer);
		writer.append("|");
	}

	/**
	 * Takes the key from the first source present: a non-empty attribute list, then the header,
	 * then a non-empty entry list; returns null when none applies.
	 */
	Integer getSortKey() {
		Integer key = null;
		if (getAttributes().size() > 0)
			key = getAttributes().getSortKey();
		else if (getHeader() != null)
			key = getHeader().getSortKey();
		else if (getEntries().size() > 0)
			key = getEntries().getSortKey();
		return key;
	}

	int getSortKeyValue() {
		// A node without a key maps to Integer.MIN_VALUE, so in an ascending sort it comes before
		// every node that has a key.
		return getSortKey() != null ? getSortKey().intValue() : Integer.MIN_VALUE;
	}
}
