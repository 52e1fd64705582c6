package io.gallero.mcscanner.model

/**
 * The integer codes decoded in DateRecord follow this declaration order, so reordering entries
 * means the mapping there must be reordered too.
 */
enum class DateRecordType  {
    /** incapable of work, since...  */
    DateRecordIncapableOfWorkSince,

    /** incapable of work, until...  */
    DateRecordIncapableOfWorkUntil,

    /** diagnosed on...  */
    DateRecordDiagnosedOn,

    /** arztbescheinigung document creation date  */
    DateRecordDocumentDate,

    /** birth date of patient  */
    DateRecordBirthDate,

    /** this is valid only for 21-a forms - child needs care from...  */
    DateRecordChildNeedsCareFrom,

    /** this is valid only for 21-a forms - child needs care until...  */
    DateRecordChildNeedsCareUntil,

    /** undefined or could not be recognized  */
    DateRecordUndefined
    }
