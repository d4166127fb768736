/*
 * Builds a boot error code from a sub-module and two error types, then checks the full code and
 * its description. It also generates a code and round-trips it through validation and parsing.
 */
package com.drasano.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dradario.network.entity.ConnectErrorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B2: the boot failure code keeps the highest error type; generated codes parse back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodeTest {

    @Test
    public void bootErrorCode() {
        ConnectErrorEntity error = new ConnectErrorEntity();
        // Type 10 followed by type 02 yields 014010: the code keeps 10, the higher type, even
        // though 02 came later, with sub-module 40 placed just before it.
        error.getErrorCodeBuilder().withInitializationSubModule("40")
                .withInitializationErrorType("10").withInitializationErrorType("02");
        ErrorCodeBuilder.ErrorCodeInfo info = error.getErrorCodeBuilder().buildInfo();
        assertEquals("014010", info.getFullCode());
        assertEquals("短链接竞速失败, 014010", info.getSimpleDescription(null));

        ErrorCodeManager manager = ErrorCodeManager.getInstance();
        // Parsing the generated code must give back the third argument, 20, as the error type.
        String generated = manager.generateErrorCode("01", "40", "20");
        assertTrue(manager.isValidErrorCode(generated));
        assertEquals("20", manager.parseErrorCode(generated).getErrorTypeCode());
    }
}
