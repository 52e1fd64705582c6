/*
 * Checks how toPublicResult treats a native SUCCESS for a check. It stays SUCCESS when the check's
 * type is in the accepted standards or when that list is empty, and turns into FAIL when the list
 * names only other types. The same list is grown between calls.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.gallero.check.model.CheckRecognizerStatus;
import io.gallero.check.model.Result;
import io.gallero.genericdocument.entity.GenericDocument;
import io.gallero.sdk.check.entity.CheckRecognizerResultKt;
import standards.CheckStandard;

/** A recognised check counts only when its standard is accepted (or none is named). */
@RunWith(RobolectricTestRunner.class)
public class CheckResultTest {

    /**
     * Builds a check document whose type carries the given string in all three name slots, with
     * two empty lists and two fixed float values.
     */
    private static GenericDocument check(String type) {
        return new GenericDocument(new GenericDocument.Type(type, type, type),
                Collections.emptyList(), Collections.emptyList(), 0.9f, 1f);
    }

    @Test
    public void checkOfAnUnacceptedStandardFails() {
        Result usCheck = new Result(CheckRecognizerStatus.SUCCESS, check("USACheck"));
        ArrayList<CheckStandard> accepted = new ArrayList<>();

        assertEquals(CheckRecognizerStatus.SUCCESS,
                CheckRecognizerResultKt.toPublicResult(usCheck, accepted, null).getStatus());

        // Once the list is non-empty, a check whose type matches no entry fails.
        accepted.add(new CheckStandard(check("FRACheck").getType()));
        assertEquals(CheckRecognizerStatus.FAIL,
                CheckRecognizerResultKt.toPublicResult(usCheck, accepted, null).getStatus());

        accepted.add(new CheckStandard(check("USACheck").getType()));
        assertEquals(CheckRecognizerStatus.SUCCESS,
                CheckRecognizerResultKt.toPublicResult(usCheck, accepted, null).getStatus());
    }
}
