package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Contains all the address line fields of a two-dimensional barcode.
 */
public final class AddressFields {
  /**
   * equals compares a null argument against this default instance, so null equals any empty
   * AddressFields.
   */
  private static final AddressFields EMPTY = new AddressFields();

  /**
   * The address type, derived from the address lines that have been set.
   */
  private AddressType addressType = AddressType.UNDETERMINED;

  /**
   * Gets the address type.
   * 
   * @return The address type.
   */
  public AddressType getAddressType() {
    return this.addressType;
  }

  /**
   * Sets the address type.
   * 
   * @param value The address type.
   */
  private void setAddressType(AddressType value) {
    this.addressType = value;
  }

  /**
   * Merges the address type: an undetermined type takes the given one, a
   * different determined type becomes conflicting.
   */
  private void mergeAddressType(AddressType value) {
    // The same type leaves the state unchanged. UNDETERMINED adopts the new type, and any other
    // mix becomes CONFLICTING. CONFLICTING then stays until reset(), e.g. setLine1("a") then
    // setLine3("b") gives CONFLICTING.
    if (getAddressType() == value) {
    } else
      setAddressType(getAddressType() == AddressType.UNDETERMINED ? value : AddressType.CONFLICTING);
  }

  /**
   * The primary line and the note never affect the address type.
   */
  private String primaryLine;

  /**
   * Gets the primary address line field.
   * 
   * @return The primary address line field.
   */
  public String getPrimaryLine() {
    return this.primaryLine;
  }

  /**
   * Sets the primary address line field.
   * 
   * @param value The primary address line field.
   */
  public void setPrimaryLine(String value) {
    this.primaryLine = value;
  }

  private String line1;

  /**
   * Gets the address line 1 field.
   * 
   * @return The address line 1 field.
   */
  public String getLine1() {
    return this.line1;
  }

  /**
   * Sets the address line 1 field.
   * 
   * @param value The address line 1 field.
   */
  public void setLine1(String value) {
    this.line1 = value;
    // Lines 1 and 2 mark combined elements. Setting a line to null or empty never lowers the type
    // back; only reset() does.
    if (!(StringUtil.isNullOrEmpty(this.line1)))
      mergeAddressType(AddressType.COMBINED_ELEMENTS);
  }

  private String line2;

  /**
   * Gets the address line 2 field.
   * 
   * @return The address line 2 field.
   */
  public String getLine2() {
    return this.line2;
  }

  /**
   * Sets the address line 2 field.
   * 
   * @param value The address line 2 field.
   */
  public void setLine2(String value) {
    this.line2 = value;
    if (!(StringUtil.isNullOrEmpty(this.line2)))
      mergeAddressType(AddressType.COMBINED_ELEMENTS);
  }

  private String line3;

  /**
   * Gets the address line 3 field.
   * 
   * @return The address line 3 field.
   */
  public String getLine3() {
    return this.line3;
  }

  /**
   * Sets the address line 3 field.
   * 
   * @param value The address line 3 field.
   */
  public void setLine3(String value) {
    this.line3 = value;
    // Lines 3 to 6 mark the structured type, so mixing them with line 1 or 2 yields CONFLICTING.
    if (!(StringUtil.isNullOrEmpty(this.line3)))
      mergeAddressType(AddressType.STRUCTURED);
  }

  private String line4;

  /**
   * Gets the address line 4 field.
   * 
   * @return The address line 4 field.
   */
  public String getLine4() {
    return this.line4;
  }

  /**
   * Sets the address line 4 field.
   * 
   * @param value The address line 4 field.
   */
  public void setLine4(String value) {
    this.line4 = value;
    if (!(StringUtil.isNullOrEmpty(this.line4)))
      mergeAddressType(AddressType.STRUCTURED);
  }

  private String line5;

  /**
   * Gets the address line 5 field.
   * 
   * @return The address line 5 field.
   */
  public String getLine5() {
    return this.line5;
  }

  /**
   * Sets the address line 5 field.
   * 
   * @param value The address line 5 field.
   */
  public void setLine5(String value) {
    this.line5 = value;
    if (!(StringUtil.isNullOrEmpty(this.line5)))
      mergeAddressType(AddressType.STRUCTURED);
  }

  private String line6;

  /**
   * Gets the address line 6 field.
   * 
   * @return The address line 6 field.
   */
  public String getLine6() {
    return this.line6;
  }

  /**
   * Sets the address line 6 field.
   * 
   * @param value The address line 6 field.
   */
  public void setLine6(String value) {
    this.line6 = value;
    if (!(StringUtil.isNullOrEmpty(this.line6)))
      mergeAddressType(AddressType.STRUCTURED);
  }

  /**
   * The address note field.
   */
  private String note;

  /**
   * Gets the address note field.
   * 
   * @return The address note field.
   */
  public String getNote() {
    return this.note;
  }

  /**
   * Sets the address note field.
   * 
   * @param value The address note field.
   */
  public void setNote(String value) {
    this.note = value;
  }

  /**
   * Initializes a new instance of AddressFields.
   */
  public AddressFields() {
    // Lines are assigned directly rather than through the setters, so the type stays UNDETERMINED.
    setAddressType(AddressType.UNDETERMINED);
    setPrimaryLine("");
    this.line1 = "";
    this.line2 = "";
    this.line3 = "";
    this.line4 = "";
    this.line5 = "";
    this.line6 = "";
    setNote("");
  }

  /**
   * Restores the default values of all fields.
   */
  public void reset() {
    // The only way to clear a determined or CONFLICTING type.
    setAddressType(AddressType.UNDETERMINED);
    setPrimaryLine("");
    this.line1 = "";
    this.line2 = "";
    this.line3 = "";
    this.line4 = "";
    this.line5 = "";
    this.line6 = "";
    setNote("");
  }

  /**
   * Gets a value indicating whether this instance is empty.
   * 
   * @return {@code true} if this instance is empty; otherwise {@code false}.
   */
  boolean isEmpty() {
    // Empty requires UNDETERMINED as well as every string being null or empty.
    boolean result = true;
    result &= getAddressType() == AddressType.UNDETERMINED;
    result &= StringUtil.isNullOrEmpty(getPrimaryLine());
    result &= StringUtil.isNullOrEmpty(this.line1);
    result &= StringUtil.isNullOrEmpty(this.line2);
    result &= StringUtil.isNullOrEmpty(this.line3);
    result &= StringUtil.isNullOrEmpty(this.line4);
    result &= StringUtil.isNullOrEmpty(this.line5);
    result &= StringUtil.isNullOrEmpty(this.line6);
    result &= StringUtil.isNullOrEmpty(getNote());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // Null is accepted and compared as EMPTY. Null and "" strings compare equal field by field.
    if (obj == null || obj instanceof AddressFields) {
      AddressFields other = (AddressFields) obj;
      if (other == null)
        other = EMPTY;
      return getAddressType() == other.getAddressType() && StringUtil.equalsOrdinal(getPrimaryLine() != null ? getPrimaryLine() : "", other.getPrimaryLine() != null ? other.getPrimaryLine() : "") && StringUtil.equalsOrdinal(this.line1 != null ? this.line1 : "", other.line1 != null ? other.line1 : "") && StringUtil.equalsOrdinal(this.line2 != null ? this.line2 : "", other.line2 != null ? other.line2 : "") && StringUtil.equalsOrdinal(this.line3 != null ? this.line3 : "", other.line3 != null ? other.line3 : "") && StringUtil.equalsOrdinal(this.line4 != null ? this.line4 : "", other.line4 != null ? other.line4 : "") && StringUtil.equalsOrdinal(this.line5 != null ? this.line5 : "", other.line5 != null ? other.line5 : "") && StringUtil.equalsOrdinal(this.line6 != null ? this.line6 : "", other.line6 != null ? other.line6 : "") && StringUtil.equalsOrdinal(getNote() != null ? getNote() : "", other.getNote() != null ? other.getNote() : "");
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null and "" both add 0, because "".hashCode() is 0, which matches equals treating them
    // alike. Multiplication wraps on int overflow.
    int result = 1913794654;
    result = result * -1521134295
        + (getAddressType() != null ? getAddressType().hashCode() : 0);
    result = result * -1521134295
        + (getPrimaryLine() != null ? getPrimaryLine().hashCode() : 0);
    result = result * -1521134295 + (this.line1 != null ? this.line1.hashCode() : 0);
    result = result * -1521134295 + (this.line2 != null ? this.line2.hashCode() : 0);
    result = result * -1521134295 + (this.line3 != null ? this.line3.hashCode() : 0);
    result = result * -1521134295 + (this.line4 != null ? this.line4.hashCode() : 0);
    result = result * -1521134295 + (this.line5 != null ? this.line5.hashCode() : 0);
    result = result * -1521134295 + (this.line6 != null ? this.line6.hashCode() : 0);
    result = result * -1521134295 + (getNote() != null ? getNote().hashCode() : 0);
    return result;
  }
}
