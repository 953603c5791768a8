package com.aspose.nodejs.barcode.internal.metric;

/// Describes a metric.
public abstract class Metric {
    /// When overridden in a derived class, evaluates this metric.
    /// 
    /// <returns>The value.</returns>
    public abstract Double evaluate();
}
