package com.aspose.barcode;

/**
 * Thrown for a licence state that the caller cannot mend: the message tells what to report.
 */
public class PleaseReportException extends RuntimeException
{
    public PleaseReportException(String message)
    {
        super(message);
    }
}
