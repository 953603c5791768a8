package com.aspose.nodejs.barcode.internal.background;

/**
 * Provides data for the DoWork event.
 */
public class DoWorkArgs extends CancelArgs {
    private Object argument;
    /**
     * Stays null until a handler calls setResult. BackgroundWorker reads it for ResultArgs even
     * when the handler threw.
     */
    private Object result;

    /**
     * Initializes a new instance of the DoWorkArgs class.
     *
     * @param argument Argument
     */
    public DoWorkArgs(Object argument) {
        this.argument = argument;
    }

    /**
     * Gets the argument for an asynchronous operation.
     */
    public Object getArgument() {
        return argument;
    }

    /**
     * Gets or sets a value that represents the result of an asynchronous operation.
     */
    public Object getResult() {
        return result;
    }

    public void setResult(Object v) {
        result = v;
    }
}
