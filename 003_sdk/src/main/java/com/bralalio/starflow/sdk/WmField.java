package com.bralalio.starflow.sdk;

import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfDataType;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;

import java.io.Serializable;

/**
 * Represents an activity participant field in the process.
 */
public class WmField
    implements Serializable
{

  /**
   * Right codes are bit flags tested with bitwise AND. For example, code 6 (2 | 4) gives both read
   * and read-write, while code 2 gives read only.
   */
  public static Integer RIGHT_DENY = new Integer(1);
  public static Integer RIGHT_READ = new Integer(2);
  public static Integer RIGHT_READ_WRITE = new Integer(4);

  // VO objects.
  protected WfActivityParticipantFieldVO participantFieldVO;
  protected WfFieldVO fieldVO;

  private int hash = 0;

  /**
   * Construct a WmField from participant field and field VO objects.
   *
   * @param participantFieldVO participant field VO.
   * @param fieldVO field VO.
   */
  protected WmField(WfActivityParticipantFieldVO participantFieldVO, WfFieldVO fieldVO)
  {
    super();

    // Both VOs are required, because every getter reads one of them without a null check.
    if (participantFieldVO == null || fieldVO == null)
    {
      throw new IllegalArgumentException("participantFieldVO = " + participantFieldVO
                                         +  ", fieldVO = " + fieldVO);
    }

    this.participantFieldVO = participantFieldVO;
    this.fieldVO = fieldVO;
  }

  /**
   * Construct a WmField from field VO objects.
   * This is used to create global field.
   *
   * @param fieldVO field VO.
   */
  protected WmField(WfFieldVO fieldVO)
  {
    super();

    if (fieldVO == null)
    {
      throw new IllegalArgumentException("fieldVO = " + fieldVO);
    }
    // A global field has no activity participant entry, so an empty participant VO is used.
    // Getters backed by it return whatever that empty VO holds.
    this.participantFieldVO = new WfActivityParticipantFieldVO();
    this.fieldVO = fieldVO;
  }

  /**
   * Check whether two objects are equal.
   *
   * @param obj the object to be compared with.
   * @return true if two objects are equal.
   */
  public boolean equals(Object obj)
  {
    if (obj != null && obj instanceof WmField)
    {
      WmField field = (WmField) obj;
      // Package, process and field identity must match exactly. A null activity, participant or
      // operation type ID on this side matches any value on the other side.
      return ( getPackageId().equals(field.getPackageId()) &&
               getPackageVersion().equals(field.getPackageVersion()) &&
               getProcessId().equals(field.getProcessId()) &&
               getProcessVersion().equals(field.getProcessVersion()) &&
               getFieldId().equals(field.getFieldId()) &&
               (getActivityId() == null ||
                getActivityId().equals(field.getActivityId())) &&
               (getParticipantId() == null ||
                getParticipantId().equals(field.getParticipantId())) &&
               (getParticipantOperTypeId() == null ||
                getParticipantOperTypeId().equals(field.getParticipantOperTypeId())));
    }
    else
    {
      return false;
    }
  }

  /**
   * Generate the hash code.
   *
   * @return hash code.
   */
  public int hashCode()
  {
    int h = hash;
    if (h == 0)
    {
      int result = 17;
      result = 37*result + getPackageId().hashCode();
      result = 37*result + getPackageVersion().hashCode();
      result = 37*result + getProcessId().hashCode();
      result = 37*result + getProcessVersion().hashCode();
      result = 37*result + getFieldId().hashCode();
      if (getActivityId() != null)
      {
        result = 37*result + getActivityId().hashCode();
      }
      if (getParticipantId() != null)
      {
        result = 37*result + getParticipantId().hashCode();
      }
      if (getParticipantOperTypeId() != null)
      {
        result = 37*result + getParticipantOperTypeId().hashCode();
      }
      hash = h = result;
    }
    return h;
  }

  /**
   * Get the activity ID.
   *
   * @return activity ID.
   */
  public String getActivityId()
  {
    return participantFieldVO.getActivityId();
  }

  /**
   * Get the field code.
   *
   * @return field code.
   */
  public String getFieldCode()
  {
    return fieldVO.getFieldCode();
  }

  /**
   * Get the field description.
   *
   * @return field description.
   */
  public String getFieldDesc()
  {
    return fieldVO.getFieldDesc();
  }

  /**
   * Get the field ID.
   *
   * @return field ID.
   */
  public String getFieldId()
  {
    return fieldVO.getFieldId();
  }

  /**
   * Get the field name.
   *
   * @return field name.
   */
  public String getFieldName()
  {
    return fieldVO.getFieldName();
  }

  /**
   * Get the display name. If display name is null or spaces, get the field name.
   * @return display name.
   */
  public String getDisplayName()
  {
    // Whitespace-only display names count as missing; for example, "  " falls back to the field
    // name.
    return ((participantFieldVO.getDisplayName() != null &&
             participantFieldVO.getDisplayName().trim().length() > 0) ?
             participantFieldVO.getDisplayName() : getFieldName());
  }

  /**
   * Get the package ID.
   *
   * @return package ID.
   */
  public String getPackageId()
  {
    return fieldVO.getPackageId();
  }

  /**
   * Get the package version.
   *
   * @return package version.
   */
  public String getPackageVersion()
  {
    return fieldVO.getPackageVersion();
  }

  /**
   * Get the participant ID.
   *
   * @return participant ID.
   */
  public String getParticipantId()
  {
    return participantFieldVO.getParticipantId();
  }

  /**
   * Get the participant operation type ID.
   *
   * @return participant operation type ID.
   */
  public String getParticipantOperTypeId()
  {
    return participantFieldVO.getParticipantOperTypeId();
  }

  /**
   * Get the process ID.
   *
   * @return process ID.
   */
  public String getProcessId()
  {
    // Process ID and version come from the participant VO, while package ID and version come from
    // the field VO.
    return participantFieldVO.getProcessId();
  }

  /**
   * Get the process version.
   *
   * @return process version.
   */
  public String getProcessVersion()
  {
    return participantFieldVO.getProcessVersion();
  }

  /**
   * Get the right code.
   *
   * @return right code.
   */
  public Integer getRightCode()
  {
    return participantFieldVO.getRightCode();
  }

  /**
   * Check whether the participant has read right to the field.
   *
   * @return true if the participant has read right.
   */
  public boolean hasReadRight()
  {
    // A null right code means no rights.
    return (getRightCode() != null &&
            (getRightCode().intValue() & RIGHT_READ.intValue()) != 0);
  }

  /**
   * Check whether the participant has read, write right to the field.
   *
   * @return true if the participant has read, write right.
   */
  public boolean hasReadWriteRight()
  {
    // Only the read-write bit is tested here; the read bit has no effect.
    return (getRightCode() != null &&
            (getRightCode().intValue() & RIGHT_READ_WRITE.intValue()) != 0);
  }

  /**
   * Get input element token.
   *
   * @return input element token.
   */
  public String getInputElementToken()
  {
    return fieldVO.getInputElementToken();
  }

  /**
   * Get the has idiom.
   *
   * @return has idiom.
   */
  public String getHasIdiom()
  {
    return fieldVO.getHasIdiom();
  }

  /**
   * Check whether the field has idiom.
   *
   * @return true if the field has idiom.
   */
  public boolean hasIdiom()
  {
    // The stored flag is text. It is converted with UtilMisc, passing false as the default.
    return UtilMisc.toBoolean(getHasIdiom(), false);
  }

  /**
   * Get the has separator.
   *
   * @return has separator.
   */
  public String getHasSeparator()
  {
    return fieldVO.getHasSeparator();
  }

  /**
   * Check whether the field has separator.
   *
   * @return true if the field has separator.
   */
  public boolean hasSeparator()
  {
    return UtilMisc.toBoolean(getHasSeparator(), false);
  }

  /**
   * Get the reference URL.
   *
   * @return reference URL.
   */
  public String getReferenceUrl()
  {
    return fieldVO.getReferenceUrl();
  }

  /**
   * Get the separators.
   *
   * @return separators.
   */
  public String getSeparators()
  {
    return fieldVO.getSeparators();
  }

  /**
   * Get the default note.
   *
   * @return default note.
   */
  public String getDefaultNote()
  {
    return fieldVO.getDefaultNote();
  }

  /**
   * Get the reserved.
   *
   * @return reserved.
   */
  public String getReserved()
  {
    return fieldVO.getReserved();
  }

  /**
   * Get the is required.
   *
   * @return is required.
   */
  public String getIsRequired()
  {
    return fieldVO.getIsRequired();
  }

  /**
   * Check whether the field is required.
   *
   * @return true if the field is required.
   */
  public boolean isRequired()
  {
    return UtilMisc.toBoolean(getIsRequired(), false);
  }

  /**
   * Get the customized type.
   *
   * @return customized type.
   */
  public String getCustomizedType()
  {
    return fieldVO.getCustomizedType();
  }

  /**
   * Get the sequence.
   *
   * @return sequence.
   */
  public Integer getSequence()
  {
    return participantFieldVO.getSequence();
  }

  /**
   * Get the application data property.
   *
   * @return application data property.
   */
  public String getAppDataProperty()
  {
    return fieldVO.getAppDataProperty();
  }

  /**
   * Get the data type.
   *
   * @return data type.
   */
  public String getDataType()
  {
    // The stored data type is mapped to a Java type name through WfDataType.
    return WfDataType.getJavaType(fieldVO.getDataType());
  }
  
  /**
   * Get the field VO object.
   *
   * @return field VO.
   */
  public WfFieldVO getFieldVO()
  {
    // This returns the held VO itself, so changes the caller makes to it affect this field.
    return fieldVO;
  }

  /**
   * Get the participant field VO object.
   *
   * @return participant field VO.
   */
  public WfActivityParticipantFieldVO getParticipantFieldVO()
  {
    return participantFieldVO;
  }

    
}
