/*
 * Holds TempHeapReferenceObject, a value record for one heap reference. A caller fills all sixteen
 * fields through the constructor and reads them back through package-level getters; nothing in the
 * class changes a field afterwards. The fields form two parallel groups of allocation details: one
 * for the object named by className and one for the object named by referenceObjectClassName. An
 * object count and a reference type complete the record.
 */
package com.welnomex.probe.heap;

/**
 * Finds the references between heap objects. Walking the heap needs the JVM's native heap
 * interface, which this probe does not hold, so only the record that a walk fills is here.
 */
public class ObjectReferenceFinder {

  /**
   * One reference found on the heap, before it becomes a HeapReferenceImpl.
   */
  static class TempHeapReferenceObject {
    /**
     * Start of the first group: the class and where its instances were allocated, given as request
     * type and name, application, class, method and line.
     */
    private String className;
    private short allocatingRequestType;
    private String allocatingRequestName;
    private String allocatingApplicationName;
    private String allocatingClassName;
    private String allocatingMethodName;
    private int allocatingLineNumber;
    /**
     * An object count carried as given; the record does not compute it.
     */
    private int currentNumOfObjects;
    /**
     * Second group, mirroring the first field for field, for the object named here.
     */
    private String referenceObjectClassName;
    private short referenceObjectAllocatingRequestType;
    private String referenceObjectAllocatingRequestName;
    private String referenceObjectAllocatingApplicationName;
    private String referenceObjectAllocatingClassName;
    private String referenceObjectAllocatingMethodName;
    private int referenceObjectAllocatingLineNumber;
    /**
     * Stored as given; the record gives this int no meaning of its own.
     */
    private int referenceType;

    /**
     * All sixteen values are positional and many share a type. Swapping two Strings or the two
     * shorts still compiles and silently mislabels the record, so callers must keep this parameter
     * order.
     */
    TempHeapReferenceObject(String className, short allocatingRequestType, String allocatingRequestName,
                            String allocatingApplicationName, String allocatingClassName, String allocatingMethodName,
                            int allocatingLineNumber, int currentNumOfObjects, String referenceObjectClassName,
                            short referenceObjectAllocatingRequestType, String referenceObjectAllocatingRequestName,
                            String referenceObjectAllocatingApplicationName, String referenceObjectAllocatingClassName,
                            String referenceObjectAllocatingMethodName, int referenceObjectAllocatingLineNumber,
                            int referenceType) {
      // Each argument lands in the field of the same name; nulls are stored as they are.
      this.className = className;
      this.allocatingRequestType = allocatingRequestType;
      this.allocatingRequestName = allocatingRequestName;
      this.allocatingApplicationName = allocatingApplicationName;
      this.allocatingClassName = allocatingClassName;
      this.allocatingMethodName = allocatingMethodName;
      this.allocatingLineNumber = allocatingLineNumber;
      this.currentNumOfObjects = currentNumOfObjects;
      this.referenceObjectClassName = referenceObjectClassName;
      this.referenceObjectAllocatingRequestType = referenceObjectAllocatingRequestType;
      this.referenceObjectAllocatingRequestName = referenceObjectAllocatingRequestName;
      this.referenceObjectAllocatingApplicationName = referenceObjectAllocatingApplicationName;
      this.referenceObjectAllocatingClassName = referenceObjectAllocatingClassName;
      this.referenceObjectAllocatingMethodName = referenceObjectAllocatingMethodName;
      this.referenceObjectAllocatingLineNumber = referenceObjectAllocatingLineNumber;
      this.referenceType = referenceType;
    }

    /**
     * The getters return the fields unchanged and are package-level, so only code in this package
     * reads a record.
     */
    String getClassName() {
      return className;
    }

    short getAllocatingRequestType() {
      return allocatingRequestType;
    }

    String getAllocatingRequestName() {
      return allocatingRequestName;
    }

    String getAllocatingApplicationName() {
      return allocatingApplicationName;
    }

    String getAllocatingClassName() {
      return allocatingClassName;
    }

    String getAllocatingMethodName() {
      return allocatingMethodName;
    }

    int getAllocatingLineNumber() {
      return allocatingLineNumber;
    }

    int getCurrentNumOfObjects() {
      return currentNumOfObjects;
    }

    String getReferenceObjectClassName() {
      return referenceObjectClassName;
    }

    /**
     * The second group's request type, kept apart from the first group's.
     */
    short getReferenceObjectAllocatingRequestType() {
      return referenceObjectAllocatingRequestType;
    }

    String getReferenceObjectAllocatingRequestName() {
      return referenceObjectAllocatingRequestName;
    }

    String getReferenceObjectAllocatingApplicationName() {
      return referenceObjectAllocatingApplicationName;
    }

    String getReferenceObjectAllocatingClassName() {
      return referenceObjectAllocatingClassName;
    }

    String getReferenceObjectAllocatingMethodName() {
      return referenceObjectAllocatingMethodName;
    }

    int getReferenceObjectAllocatingLineNumber() {
      return referenceObjectAllocatingLineNumber;
    }

    int getReferenceType() {
      return referenceType;
    }
  }
}
