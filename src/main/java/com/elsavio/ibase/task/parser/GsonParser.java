/*
 * Parses a JSON string into an instance of the class given at construction, using Gson.
 */
package com.elsavio.ibase.task.parser;

import com.elsavio.ibase.task.core.IParser;
import com.google.gson.Gson;

public class GsonParser<Result> implements IParser<Result> {
    private Class<Result> resultClass;

    public GsonParser(Class<Result> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Result parse(String source) {
        // A new Gson instance is built on every call; malformed JSON surfaces as Gson's runtime
        // exception.
        return new Gson().fromJson(source, resultClass);
    }
}
