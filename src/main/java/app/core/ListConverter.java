/*
 * One-method contract that maps an input List to an ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface ListConverter {
        ArrayList convert(List inputList);
    }
