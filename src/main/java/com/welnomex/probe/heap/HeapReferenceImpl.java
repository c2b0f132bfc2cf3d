/*
 * Holds one record of heap objects that share a class and an allocation site (request type and
 * name, application, class, method, line), paired with the site of the object that references them
 * and a reference type. Everything except the object count is fixed in the constructor, which also
 * computes the hash. Because equals and the hash both leave the count out, an instance can serve
 * as a map key while incrementNumberOfObjects keeps adding to its tally.
 */
package com.welnomex.probe.heap;

public class HeapReferenceImpl implements HeapReference {
  public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n\n5724-L62\n\n" +
                                          "(C) Copyright Northwind Systems 2004, 2006 All Rights Reserved.\n\n" +
                                          "US Government Users Restricted Rights - Use, duplication or\n" +
                                          "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n";
  public static final String MAINT = "@(#) 154203";

  public static final String ID = "@(#)53 1.7 ppe.probe/src/java/com/welnomex/probe/heap/HeapReferenceImpl.java, " +
                                      "am_ppe.probe, itcam61_refresh, 20090122_FP4 5/25/06 12:14:40";

  /**
   * className and the allocating strings are not null-checked, yet the constructor calls hashCode
   * on them, so callers must pass non-null values or construction throws NullPointerException.
   */
  private String className;
  private String allocatingRequestName;
  private String allocatingApplicationName;
  private String allocatingClassName;
  private String allocatingMethodName;
  /**
   * Site details of the referencing object; the constructor replaces any null string here with an
   * empty string, so equals and the hash never see null in these fields.
   */
  private String referenceClassName;
  private String referenceAllocatingRequestName;
  private String referenceAllocatingApplicationName;
  private String referenceAllocatingClassName;
  private String referenceAllocatingMethodName;

  private short allocatingRequestType;
  private short referenceAllocatingRequestType;
  private int allocatingLineNumber;
  private int referenceAllocatingLineNumber;
  /**
   * The only field that changes after construction, and the only one left out of both the hash and
   * equals.
   */
  private int currentNumberOfObjects;

  private short referenceType;
  /**
   * Computed once in the constructor from the immutable fields and returned by hashCode unchanged.
   */
  private int hashValue;

  /**
   * Copies every value from the temporary finder record into the main constructor; the int
   * reference type is narrowed to short, so only values inside the short range come through
   * unchanged.
   */
  protected HeapReferenceImpl(ObjectReferenceFinder.TempHeapReferenceObject t) {
    this(t.getClassName(), t.getAllocatingRequestType(), t.getAllocatingRequestName(), t.getAllocatingApplicationName(),
         t.getAllocatingClassName(), t.getAllocatingMethodName(), t.getAllocatingLineNumber(), t.getCurrentNumOfObjects(),
         t.getReferenceObjectClassName(), t.getReferenceObjectAllocatingRequestType(),
         t.getReferenceObjectAllocatingRequestName(), t.getReferenceObjectAllocatingApplicationName(),
         t.getReferenceObjectAllocatingClassName(), t.getReferenceObjectAllocatingMethodName(),
         t.getReferenceObjectAllocatingLineNumber(), (short) t.getReferenceType());
  }

  /**
   * Order matters inside: the null-to-empty replacements must run before hashValue is computed,
   * because the hash calls hashCode on the reference strings.
   */
  protected HeapReferenceImpl(String className, short allocatingRequestType, String allocatingRequestName,
                              String allocatingApplicationName, String allocatingClassName, String allocatingMethodName,
                              int allocatingLineNumber, int currentNumberOfObjects, String referenceClassName,
                              short referenceAllocatingRequestType, String referenceAllocatingRequestName,
                              String referenceAllocatingApplicationName, String referenceAllocatingClassName,
                              String referenceAllocatingMethodName, int referenceAllocatingLineNumber, short referenceType) {
    this.className = className;
    this.allocatingRequestType = allocatingRequestType;
    this.allocatingRequestName = allocatingRequestName;
    this.allocatingApplicationName = allocatingApplicationName;
    this.allocatingClassName = allocatingClassName;
    this.allocatingMethodName = allocatingMethodName;
    this.allocatingLineNumber = allocatingLineNumber;
    this.currentNumberOfObjects = currentNumberOfObjects;

    if(referenceClassName != null) {
      this.referenceClassName = referenceClassName;
    } else {
      this.referenceClassName = "";
    }

    this.referenceAllocatingRequestType = referenceAllocatingRequestType;

    if(referenceAllocatingRequestName != null) {
      this.referenceAllocatingRequestName = referenceAllocatingRequestName;
    } else {
      this.referenceAllocatingRequestName = "";
    }

    if(referenceAllocatingApplicationName != null) {
      this.referenceAllocatingApplicationName = referenceAllocatingApplicationName;
    } else {
      this.referenceAllocatingApplicationName = "";
    }

    if(referenceAllocatingClassName != null) {
      this.referenceAllocatingClassName = referenceAllocatingClassName;
    } else {
      this.referenceAllocatingClassName = "";
    }

    if(referenceAllocatingMethodName != null) {
      this.referenceAllocatingMethodName = referenceAllocatingMethodName;
    } else {
      this.referenceAllocatingMethodName = "";
    }

    this.referenceAllocatingLineNumber = referenceAllocatingLineNumber;
    this.referenceType = referenceType;

    // XOR of all fields except the count, so field order has no effect; short values are
    // sign-extended to int first, and equal numbers cancel, e.g. allocating and reference line
    // numbers of 42 and 42 give 42 ^ 42 = 0.
    hashValue = className.hashCode() ^ allocatingRequestType ^
                allocatingRequestName.hashCode() ^ allocatingApplicationName.hashCode() ^
                allocatingClassName.hashCode() ^ allocatingMethodName.hashCode() ^
                allocatingLineNumber ^ this.referenceClassName.hashCode() ^
                this.referenceAllocatingRequestName.hashCode() ^ this.referenceAllocatingApplicationName.hashCode() ^
                this.referenceAllocatingClassName.hashCode() ^ this.referenceAllocatingMethodName.hashCode() ^
                referenceAllocatingRequestType ^ referenceAllocatingLineNumber ^ referenceType;
  }

  public int hashCode() {
      return hashValue;
  }

  /**
   * Returns false for null or for any object that is not a HeapReferenceImpl; subclasses pass the
   * instanceof check.
   */
  public boolean equals(Object o) {
    boolean bReturn = false;

    if(o instanceof HeapReferenceImpl) {
      HeapReferenceImpl other = (HeapReferenceImpl) o;

      // Compares the same fields the hash uses and stops at the first mismatch, so equal objects
      // always have equal hashes, while two records differing only in count are equal.
      bReturn = (className.equals(other.className) &&
                 allocatingRequestType == other.allocatingRequestType &&
                 allocatingRequestName.equals(other.allocatingRequestName) &&
                 allocatingApplicationName.equals(other.allocatingApplicationName) &&
                 allocatingClassName.equals(other.allocatingClassName) &&
                 allocatingMethodName.equals(other.allocatingMethodName) &&
                 allocatingLineNumber == other.allocatingLineNumber &&
                 referenceClassName.equals(other.referenceClassName) &&
                 referenceAllocatingRequestType == other.referenceAllocatingRequestType &&
                 referenceAllocatingRequestName.equals(other.referenceAllocatingRequestName) &&
                 referenceAllocatingApplicationName.equals(other.referenceAllocatingApplicationName) &&
                 referenceAllocatingClassName.equals(other.referenceAllocatingClassName) &&
                 referenceAllocatingMethodName.equals(other.referenceAllocatingMethodName) &&
                 referenceAllocatingLineNumber == other.referenceAllocatingLineNumber &&
                 referenceType == other.referenceType);
    }

    return bReturn;
  }

  public String getClassName() {
    return className;
  }

  public short getAllocatingRequestType() {
    return allocatingRequestType;
  }

  public String getAllocatingRequestName() {
    return allocatingRequestName;
  }

  public String getAllocatingApplicationName() {
    return allocatingApplicationName;
  }

  public String getAllocatingClassName() {
    return allocatingClassName;
  }

  public String getAllocatingMethodName() {
    return allocatingMethodName;
  }

  public int getAllocatingLineNumber() {
    return allocatingLineNumber;
  }

  /**
   * Reflects the constructor value plus every later call to incrementNumberOfObjects.
   */
  public int getCurrentNumOfObjects() {
    return currentNumberOfObjects;
  }

  /**
   * The reference getters return an empty string, not null, when the constructor received null.
   */
  public String getReferenceObjectClassName() {
    return referenceClassName;
  }

  public short getReferenceObjectAllocatingRequestType() {
    return referenceAllocatingRequestType;
  }

  public String getReferenceObjectAllocatingRequestName() {
    return referenceAllocatingRequestName;
  }

  public String getReferenceObjectAllocatingApplicationName() {
    return referenceAllocatingApplicationName;
  }

  public String getReferenceObjectAllocatingClassName() {
    return referenceAllocatingClassName;
  }

  public String getReferenceObjectAllocatingMethodName() {
    return referenceAllocatingMethodName;
  }

  public int getReferenceObjectAllocatingLineNumber() {
    return referenceAllocatingLineNumber;
  }

  /**
   * The stored short is widened to int on return.
   */
  public int getReferenceType() {
    return referenceType;
  }

  /**
   * Plain int increment, not synchronized; past Integer.MAX_VALUE it wraps to a negative value.
   */
  public void incrementNumberOfObjects() {
    currentNumberOfObjects++;
  }
}
