package io.gallero.sdk.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult;
import io.gallero.sdk.core.payformscanner.model.RecognizedField;
import io.gallero.sdk.core.payformscanner.model.TokenType;
import io.gallero.sdk.generictext.GenericTextRecognitionResult;
import io.gallero.sdk.generictext.GenericTextWordBox;
import io.gallero.sdk.licenseplate.LicensePlateScanResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text results' hand-written parcel layouts read back what they wrote. */
@RunWith(RobolectricTestRunner.class)
public class TextResultsParcelTest {

  private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    T copy = creator.createFromParcel(parcel);
    parcel.recycle();
    return copy;
  }

  @Test
  public void resultsSurviveAParcel() {
    GenericTextRecognitionResult text = new GenericTextRecognitionResult("AB 12", 87.5,
        Arrays.asList(new GenericTextWordBox("AB", 90.0, new Rect(1, 2, 3, 4)),
            new GenericTextWordBox("12", 85.0, new Rect(5, 6, 7, 8))), true);
    assertEquals(text, roundTrip(text, GenericTextRecognitionResult.CREATOR));

    PayFormRecognitionResult payForm = new PayFormRecognitionResult(Arrays.asList(
        new RecognizedField(TokenType.IBAN, "DE00 1234"), new RecognizedField(TokenType.AMOUNT, "12,50")));
    assertEquals(payForm, roundTrip(payForm, PayFormRecognitionResult.CREATOR));

    LicensePlateScanResult plate = new LicensePlateScanResult("D", "B AB 123", "DB AB 123", 70.0, false, null);
    LicensePlateScanResult plateCopy = roundTrip(plate, LicensePlateScanResult.CREATOR);
    assertEquals(plate, plateCopy);
    assertNull(plateCopy.getCroppedImage());
  }
}
