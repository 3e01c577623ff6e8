// Stand-in for S-PLUS's Java client: the text that R printed for an expression.
package com.insightful.splus;

import java.io.Serializable;

public class SplusDataResult implements Serializable {
    private final String output;

    public SplusDataResult (String output) { this.output = output; }

    public String getOutput () { return output; }
}
