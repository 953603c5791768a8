package com.aspose.nodejs.barcode.internal.xpath;

import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.TextHandler;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;
import com.aspose.nodejs.barcode.internal.query.CompiledExpression;
import com.aspose.nodejs.barcode.internal.query.Query;
import com.aspose.nodejs.barcode.internal.query.QueryBuilder;

import java.util.Comparator;

/**
 Compiled XPath expression that can be evaluated.
 */
public abstract class XPathExpression {
    public abstract String getExpression();

    public abstract void sort(Object e, Comparator comp);

    public abstract void evaluate(Object evaluatedVal, int start, int len, String s, int skipValidation);

    public abstract XPathExpression normalize();

    public abstract void addFilter(TextHandler textHandler);

    public abstract void setContext(OutputState context);

    public abstract int getResultType();

    /**
     Compiles an XPath expression string so that it can be evaluated.
     */
    public static XPathExpression compile(String s) {
        return compile(s, (OutputState) null);
    }

    /**
     Compiles an XPath expression string so that it can be evaluated,
     setting the given context on the result when one is given.
     */
    public static XPathExpression compile(String xpath, OutputState context) {
        int index = 0;
        boolean[] hasVars = new boolean[]{false};
        Query ast = new QueryBuilder().build(xpath, hasVars);
        boolean hasOneRVar = hasVars[0];
        CompiledExpression expression = new CompiledExpression(ast, xpath, hasOneRVar);
        // A null context leaves the compiled expression without a context.
        if (null != context) {
            expression.setContext(context);
        }
        return expression;
    }

    private void addSort(XmlWriter obj) {
        ((CompiledExpression) this).getQuery().write(obj);
    }
}
