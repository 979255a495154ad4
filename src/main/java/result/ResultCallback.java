/*
 * Turns the Outcome of one of many asynchronous calls into a single reply on a ResultSink. The
 * constructor fixes an index, and invoke uses it to pick one reply method; any index outside 0 to
 * 27 goes to replyDefault. Each reply method asks Outcome.exceptionOrNull for a throwable. On
 * success it wraps either null or the outcome's value cast to the type that call yields. On
 * failure it sends a three-entry list, built from the code, message and sometimes details of one
 * recognised error type, or else from the throwable's class name, its toString text and a
 * cause-plus-stack-trace string. Each path that completes sends one reply and returns
 * Done.INSTANCE.
 */
package result;

import android.util.Log;

import outcome.Done;
import outcome.Failure;
import outcome.Outcome;

import api.ApiError;
import api.Record;

import text.Joiner;

import service.Device;
import service.ServiceError;
import service.Session;

import network.NetworkError;

import java.util.List;

import transfer.TransferError;

import values.Values;

import channel.ResultSink;

import action.Action;

import util.ListUtils;

import export.ExportError;

/**
 * Passes the outcome of a call on to the sink: the wrapped value on success,
 * or a three-entry error list (code, message, details) on failure. The index
 * selects which call this callback belongs to.
 */
public final class ResultCallback implements Action {
    /**
     * Selects the reply method in invoke and never changes after construction, so one instance
     * always answers for the same call. Values 0 to 27 each have their own method, and any other
     * value, negative ones included, is handled by replyDefault.
     */
    public final int index;
    /**
     * Receives one reply per invoke that completes. Each reply method copies it into a local
     * before branching, and nothing else writes to it.
     */
    public final ResultSink sink;
    /**
     * Takes its parameters as (sink, index) but stores index first; the order does not matter
     * because both are final. Neither value is checked, so a null sink only fails later, with a
     * NullPointerException when a reply method calls reply on it.
     */
    public ResultCallback(ResultSink sink, int index) {
        this.index = index;
        this.sink = sink;
    }
    /**
     * Every branch casts its argument to Outcome, so passing anything else throws
     * ClassCastException before any reply is sent. A null argument passes the cast but then fails
     * on outcome.value inside the chosen reply method. The returned object is always what that
     * method returns, which is Done.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg1) {
        // Dispatch depends only on index. The reply methods below are not declared in numeric
        // order, so look them up by name rather than by position.
        switch(this.index) {
        case 0: {
            return this.reply0(((Outcome)arg1));
        }
        case 1: {
            return this.reply1(((Outcome)arg1));
        }
        case 2: {
            return this.reply2(((Outcome)arg1));
        }
        case 3: {
            return this.reply3(((Outcome)arg1));
        }
        case 4: {
            return this.reply4(((Outcome)arg1));
        }
        case 5: {
            return this.reply5(((Outcome)arg1));
        }
        case 6: {
            return this.reply6(((Outcome)arg1));
        }
        case 7: {
            return this.reply7(((Outcome)arg1));
        }
        case 8: {
            return this.reply8(((Outcome)arg1));
        }
        case 9: {
            return this.reply9(((Outcome)arg1));
        }
        case 10: {
            return this.reply10(((Outcome)arg1));
        }
        case 11: {
            return this.reply11(((Outcome)arg1));
        }
        case 12: {
            return this.reply12(((Outcome)arg1));
        }
        case 13: {
            return this.reply13(((Outcome)arg1));
        }
        case 14: {
            return this.reply14(((Outcome)arg1));
        }
        case 15: {
            return this.reply15(((Outcome)arg1));
        }
        case 16: {
            return this.reply16(((Outcome)arg1));
        }
        case 17: {
            return this.reply17(((Outcome)arg1));
        }
        case 18: {
            return this.reply18(((Outcome)arg1));
        }
        case 19: {
            return this.reply19(((Outcome)arg1));
        }
        case 20: {
            return this.reply20(((Outcome)arg1));
        }
        case 21: {
            return this.reply21(((Outcome)arg1));
        }
        case 22: {
            return this.reply22(((Outcome)arg1));
        }
        case 23: {
            return this.reply23(((Outcome)arg1));
        }
        case 24: {
            return this.reply24(((Outcome)arg1));
        }
        case 25: {
            return this.reply25(((Outcome)arg1));
        }
        case 26: {
            return this.reply26(((Outcome)arg1));
        }
        case 27: {
            return this.reply27(((Outcome)arg1));
        }
        // Reached for any index other than 0 to 27. For example, an index of 28 or -1 ends up here
        // and behaves like reply27: the sink gets a wrapped null on success, and ExportError is
        // the recognised error type, with no details.
        default: {
            return this.replyDefault(((Outcome)arg1));
        }
        }
    }
    /**
     * Success never forwards the outcome's value here; the sink always receives Values.wrap(null).
     * On failure, an ErrorData supplies all three entries, details included, and any other
     * throwable gets the generic fallback list.
     */
    private final Done reply0(Outcome outcome) {
        ResultSink collector = this.sink;
        // The result of exceptionOrNull decides the branch. A non-null throwable means the call
        // failed, and that throwable is the only source of the error entries.
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            // Stays null unless the throwable is the recognised error type. That null is what
            // selects the fallback list in the conditional below, so the recognised type always
            // takes priority.
            Object[] objects = null;
            if(throwable instanceof ErrorData) {
                objects = new Object[3];
                objects[0] = ((ErrorData)throwable).code;
                objects[1] = ((ErrorData)throwable).message;
                objects[2] = ((ErrorData)throwable).details;
            }
            // Fallback list for unrecognised throwables, kept in the same code, message, details
            // order. The simple class name stands in for the code, toString for the message, and
            // the cause plus the stack trace for the details. Log.getStackTraceString returns an
            // empty string when an UnknownHostException is in the cause chain, so the trace part
            // can be blank.
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        // Done.INSTANCE is returned both when the reply carried a value and when it carried an
        // error, so the return value does not tell the two cases apart.
        return Done.INSTANCE;
    }
    /**
     * Same contract as reply0 with the branches in the other order, and ApiError as the recognised
     * type. Success sends wrap(null), and an ApiError yields its code, message and details.
     */
    private final Done reply9(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            // Uses plain string concatenation rather than Joiner.concat. A null cause is therefore
            // written as the text null, so the details begin with "Cause: null".
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a String result. After the success test, a value that is a Failure instance is
     * still turned into null before the cast. The cast therefore only sees a String or null; a
     * value of any other type would throw ClassCastException here instead of producing a reply.
     */
    private final Done reply10(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            // Keeps a Failure object away from the String cast below. In that case the sink
            // receives wrap(null) instead of an error list.
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((String)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a Record on success and unpacks ApiError into code, message and details. Any other
     * failure produces the class-name fallback list.
     */
    private final Done reply11(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            // The cast to Record only narrows the static type. A null produced by the Failure
            // guard passes through it and is wrapped as it is.
            collector.reply(Values.wrap(((Record)result)));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Behaves like reply9: a successful call carries no value to the sink, and only ApiError is
     * unpacked.
     */
    private final Done reply12(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a Boolean on success. The value stays boxed, so a missing value reaches the sink as
     * wrap(null) rather than being turned into false.
     */
    private final Done reply13(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((Boolean)result)));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * reply14, reply15 and reply16 have the same body: wrap(null) on success, and the ApiError
     * fields or the fallback list on failure. Nothing is shared between them, so a change to the
     * error shape has to be repeated in each.
     */
    private final Done reply14(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply14: a successful call carries no value, and only ApiError is unpacked.
     */
    private final Done reply15(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply14 and reply15.
     */
    private final Done reply16(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Recognises ServiceError, which contributes only a code and a message. The third entry is set
     * to null, so the list still has three entries, the same shape as the fallback list.
     */
    private final Done reply17(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                // Setting details to null keeps the list at three entries. A receiver reading
                // position 2 gets null rather than running past the end of the list.
                objects[2] = null;
            }
            // Builds the fallback details with Joiner.concat from the same four pieces that the
            // ApiError methods join with +.
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a Session on success. Failure handling matches reply17, including the null details
     * for a ServiceError.
     */
    private final Done reply18(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((Session)result)));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * The only method that forwards the value without a cast. Whatever type the call produced
     * reaches Values.wrap unchanged, except that a Failure becomes null. ErrorData is the
     * recognised error type, and its details are included.
     */
    private final Done reply1(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ErrorData) {
                objects = new Object[3];
                objects[0] = ((ErrorData)throwable).code;
                objects[1] = ((ErrorData)throwable).message;
                objects[2] = ((ErrorData)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            // There is no cast here, so any non-Failure value of any class is wrapped, and no
            // ClassCastException can occur on this path.
            collector.reply(Values.wrap(result));
        }
        return Done.INSTANCE;
    }
    /**
     * Success carries no value, and ServiceError is recognised. The result is the same as reply20,
     * with the branches written in the other order.
     */
    private final Done reply19(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Success sends wrap(null). A ServiceError fills code and message, and the third entry is
     * null.
     */
    private final Done reply20(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a Device on success. A ServiceError supplies only code and message, and the details
     * entry is null.
     */
    private final Done reply21(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((Device)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a raw List on success. reply22, reply23 and reply24 have this same body, each
     * recognising NetworkError with no details entry.
     */
    private final Done reply22(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof NetworkError) {
                objects = new Object[3];
                objects[0] = ((NetworkError)throwable).code;
                objects[1] = ((NetworkError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            // The raw List cast checks only the outer type and not the element types, so a list of
            // any contents passes and is wrapped as it is.
            collector.reply(Values.wrap(((List)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Same as reply22: a List on success, and NetworkError unpacked into code, message and a null
     * third entry.
     */
    private final Done reply23(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof NetworkError) {
                objects = new Object[3];
                objects[0] = ((NetworkError)throwable).code;
                objects[1] = ((NetworkError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((List)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Same as reply22 and reply23. All three have to be changed together to keep their replies
     * alike.
     */
    private final Done reply24(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof NetworkError) {
                objects = new Object[3];
                objects[0] = ((NetworkError)throwable).code;
                objects[1] = ((NetworkError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((List)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Forwards a Boolean on success and recognises TransferError. Unlike ServiceError and
     * NetworkError, TransferError also supplies details, so all three entries come from the error.
     */
    private final Done reply25(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof TransferError) {
                objects = new Object[3];
                objects[0] = ((TransferError)throwable).code;
                objects[1] = ((TransferError)throwable).message;
                objects[2] = ((TransferError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((Boolean)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Uses the same error handling as reply25 but forwards a String result, which is again nulled
     * if it is a Failure.
     */
    private final Done reply26(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof TransferError) {
                objects = new Object[3];
                objects[0] = ((TransferError)throwable).code;
                objects[1] = ((TransferError)throwable).message;
                objects[2] = ((TransferError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            Object result = outcome.value;
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((String)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Success carries no value. An ExportError provides the code and message, and the details
     * entry is null.
     */
    private final Done reply27(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ExportError) {
                objects = new Object[3];
                objects[0] = ((ExportError)throwable).code;
                objects[1] = ((ExportError)throwable).message;
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Catch-all for any index outside 0 to 27. It recognises ExportError like reply27, so an
     * unexpected index still gives one well-formed reply rather than throwing.
     */
    private final Done replyDefault(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ExportError) {
                objects = new Object[3];
                objects[0] = ((ExportError)throwable).code;
                objects[1] = ((ExportError)throwable).message;
                objects[2] = null;
            }
            // An unrecognised throwable here still yields the three-entry fallback of class name,
            // toString and cause-plus-trace.
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * reply2 through reply8 share one body. Success always sends wrap(null) whatever the outcome
     * held, and an ApiError yields its code, message and details.
     */
    private final Done reply2(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            // For example, an IOException with no cause gives a list whose first entry is
            // "IOException", whose second is its toString text, and whose third starts with
            // "Cause: null, Stacktrace: ".
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply2: a successful call carries no value, and only ApiError is unpacked.
     */
    private final Done reply3(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply2.
     */
    private final Done reply4(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply2. The success branch ignores whatever value the outcome held.
     */
    private final Done reply5(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply2.
     */
    private final Done reply6(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Same body as reply2.
     */
    private final Done reply7(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Last of the group that begins at reply2, with the same success and ApiError handling.
     */
    private final Done reply8(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ApiError) {
                objects = new Object[3];
                objects[0] = ((ApiError)throwable).code;
                objects[1] = ((ApiError)throwable).message;
                objects[2] = ((ApiError)throwable).details;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            // Only one reply is sent per call: either this error list or the wrapped null from the
            // other branch, never both.
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
}
