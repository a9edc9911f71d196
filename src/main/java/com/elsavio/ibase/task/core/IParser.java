/*
 * Turns a source string into a typed result object.
 */
package com.elsavio.ibase.task.core;

public interface IParser<Result> {
    public Result parse(String source);
}
