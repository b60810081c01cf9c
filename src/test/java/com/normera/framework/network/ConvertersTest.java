/*
 * Tests of the JSON and parcel rules beneath the network layer, each building its objects
 * directly. They cover the request converter from JacksonConverterFactory over
 * Network.generalObjectMapper, and the same mapper on the local Flags type. They also check
 * InvalidRespCodeException's text, and JsonUtil filling a DataItemResult that is then written to
 * and read back from a Parcel.
 */
package com.normera.framework.network;

import android.os.Parcel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.network.beans.LoginReq;
import com.normera.framework.network.exception.InvalidRespCodeException;
import com.normera.framework.network.exts.JacksonConverterFactory;
import com.normera.framework.network.exts.MSRequestBody;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.RequestBody;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules under the network layer and the data model: JSON mapping, error text, parcelling. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /**
     * The constants carry a "$" prefix so the test can check that the mapper reads and writes them
     * without it.
     */
    public enum Level { $LOW, $HIGH }

    /**
     * Public fields, so the mapper reads and writes them without accessors.
     */
    public static class Flags {
        public boolean on;
        public Level level;
    }

    /** The request body is the whole object as JSON: null fields and the transient arg left out. */
    @Test
    @SuppressWarnings("unchecked")
    public void requestConverterWritesTheObjectAsJson() throws Exception {
        LoginReq req = new LoginReq();
        req.username = "a@b.cn";
        req.arg = "local only";
        // The factory returns a wildcard converter, so it is cast to the LoginReq type; the
        // Retrofit argument is passed as null.
        MSRequestBody body = (MSRequestBody) ((Converter<LoginReq, RequestBody>) JacksonConverterFactory.create(Network.generalObjectMapper())
                .requestBodyConverter(LoginReq.class, new Annotation[0], new Annotation[0], null)).convert(req);

        // body.content holds the bytes the converter wrote, read back here as UTF-8 JSON.
        JsonNode json = new ObjectMapper().readTree(body.content.utf8());
        assertEquals("a@b.cn", json.get("username").textValue());
        assertEquals("APP_KLINE", json.get("platform").textValue());
        // Only the length of _request_id is checked: 32 characters.
        assertEquals(32, json.get("_request_id").textValue().length());
        // password was never set, so it is absent as a null field; arg was set but is still left
        // out.
        assertFalse(json.has("password") || json.has("reqData") || json.has("arg"));
        // The declared length matches the byte count of the written content.
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals(body.content.size(), body.contentLength());
    }

    /** Y/N booleans, "$"-prefixed enum constants written without the "$", unknown fields ignored. */
    @Test
    public void mapperReadsAndWritesTheServerConventions() throws Exception {
        ObjectMapper mapper = Network.generalObjectMapper();
        // "extra" has no matching field and is skipped, and "HIGH" maps to $HIGH.
        Flags flags = mapper.readValue("{\"on\":\"Y\",\"level\":\"HIGH\",\"extra\":1}", Flags.class);
        assertTrue(flags.on);
        assertEquals(Level.$HIGH, flags.level);
        // Only an uppercase "Y" reads as true; "y" gives false.
        assertFalse(mapper.readValue("{\"on\":\"y\"}", Flags.class).on);

        flags.level = Level.$LOW;
        // On output, the boolean is written as true rather than "Y", and the enum without its "$".
        assertEquals("{\"on\":true,\"level\":\"LOW\"}", mapper.writeValueAsString(flags));
    }

    @Test
    public void invalidRespCodeTextCarriesTheCode() {
        // With a code the text is "[code]message"; with a null code only the message remains; with
        // a null message it falls back to the class's simple name.
        assertEquals("[800101]密码错误", new InvalidRespCodeException("800101", "密码错误").toString());
        assertEquals("密码错误", new InvalidRespCodeException(null, "密码错误").toString());
        assertEquals("InvalidRespCodeException", new InvalidRespCodeException("800101", null).toString());
    }

    /** Server lists become records (nested objects flattened, booleans as 1/0) that survive a Parcel. */
    @Test
    public void jsonListsBecomeRecordsThatSurviveAParcel() throws Exception {
        DataItemResult result = new DataItemResult();
        JsonUtil.toDataItemResult(result, new JSONArray(
                "[{\"name\":\"中科曙光\",\"gains\":10.01,\"n\":7,\"big\":12345678901,\"stock\":{\"code\":\"603019\",\"hot\":true},\"tags\":[1]},\"text\"]"));
        assertEquals(2, result.getDataCount());

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        DataItemResult copy = DataItemResult.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been read out.
        parcel.recycle();

        assertEquals(2, copy.getDataCount());
        DataItemDetail row = copy.getItem(0);
        assertEquals("中科曙光", row.getString("name"));
        assertEquals("10.01", row.getString("gains"));
        assertEquals("7", row.getString("n"));
        assertEquals("12345678901", row.getString("big"));
        assertEquals("603019", row.getString("code"));
        assertEquals("1", row.getString("hot"));
        assertEquals("", row.getString("tags"));
        assertEquals("", row.getString("stock"));
        // An index past the end returns null rather than throwing.
        assertNull(copy.getItem(2));

        assertTrue(JsonUtil.isJsonData("{\"a\":1}") && !JsonUtil.isJsonData("[1]"));
        assertTrue(JsonUtil.isArrayJsonData("[1]") && !JsonUtil.isArrayJsonData("{}"));
        // isNumeric accepts digits with leading zeros but not a minus sign.
        assertTrue(JsonUtil.isNumeric("0123") && !JsonUtil.isNumeric("-1"));
    }
}
