/*
 * Plain JUnit tests of WoResponseParser, without the Android runtime. Without the fallback flag,
 * the parser returns null unless code and innercode are both "0". With it, a failed response still
 * comes back holding the server's text and innercode.
 */
package com.elsavio.dabu.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elsavio.dabu.bean.StringResponse;

import org.junit.Test;

public class WoResponseParserTest {

    @Test
    public void successOnlyForCodeAndInnercodeZero() {
        WoResponseParser<StringResponse> parser = new WoResponseParser<>(StringResponse.class);
        // The inputs use single quotes and bare keys, so the parser must accept lenient JSON.
        StringResponse ok = parser.parseResponse("{code:'0',innercode:'0',total:3,message:'done'}");
        assertEquals("done", ok.getMessage());
        assertEquals(3, ok.getTotal());
        assertNull(parser.parseResponse("{code:'0',innercode:'1',message:'no'}"));
        assertNull(parser.parseResponse("{code:'9',innercode:'0',message:'no'}"));
    }

    @Test
    public void fallbackKeepsTheServersMessageOnFailure() {
        StringResponse failed = new WoResponseParser<>(StringResponse.class, true)
                .parseResponse("{code:'1',innercode:'2',message:'余额不足'}");
        assertEquals("余额不足", failed.getMsg());
        assertEquals("2", failed.getInnercode());
    }
}
