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
     * Fixed at construction. It picks the handler in the switch below, which sets both the error
     * type that gets unpacked and the type the success value is cast to.
     */
    public final int index;
    public final ResultSink sink;
    /**
     * One instance serves one kind of call. The index must match the result type that call yields,
     * or the cast in the success branch throws.
     */
    public ResultCallback(ResultSink sink, int index) {
        this.index = index;
        this.sink = sink;
    }
    @Override
    public final Object invoke(Object arg1) {
        switch(this.index) {
        case 0: {
            return this.invoke(((Outcome)arg1));
        }
        case 1: {
            return this.invoke2(((Outcome)arg1));
        }
        case 2: {
            return this.invoke3(((Outcome)arg1));
        }
        case 3: {
            return this.invoke4(((Outcome)arg1));
        }
        case 4: {
            return this.invoke5(((Outcome)arg1));
        }
        case 5: {
            return this.invoke6(((Outcome)arg1));
        }
        case 6: {
            return this.invoke7(((Outcome)arg1));
        }
        case 7: {
            return this.invoke8(((Outcome)arg1));
        }
        case 8: {
            return this.invoke9(((Outcome)arg1));
        }
        case 9: {
            return this.invoke10(((Outcome)arg1));
        }
        case 10: {
            return this.invoke11(((Outcome)arg1));
        }
        case 11: {
            return this.invoke12(((Outcome)arg1));
        }
        case 12: {
            return this.invoke13(((Outcome)arg1));
        }
        case 13: {
            return this.invoke14(((Outcome)arg1));
        }
        case 14: {
            return this.invoke15(((Outcome)arg1));
        }
        case 15: {
            return this.invoke16(((Outcome)arg1));
        }
        case 16: {
            return this.invoke17(((Outcome)arg1));
        }
        case 17: {
            return this.invoke18(((Outcome)arg1));
        }
        case 18: {
            return this.invoke19(((Outcome)arg1));
        }
        case 19: {
            return this.invoke20(((Outcome)arg1));
        }
        case 20: {
            return this.invoke21(((Outcome)arg1));
        }
        case 21: {
            return this.invoke22(((Outcome)arg1));
        }
        case 22: {
            return this.invoke23(((Outcome)arg1));
        }
        case 23: {
            return this.invoke24(((Outcome)arg1));
        }
        case 24: {
            return this.invoke25(((Outcome)arg1));
        }
        case 25: {
            return this.invoke26(((Outcome)arg1));
        }
        case 26: {
            return this.invoke27(((Outcome)arg1));
        }
        case 27: {
            return this.invoke28(((Outcome)arg1));
        }
        // Any index outside 0..27, negative ones included, lands here and is treated as an
        // ExportError call with no result value. An unexpected index is therefore never rejected.
        default: {
            return this.invoke29(((Outcome)arg1));
        }
        }
    }
    /**
     * Index 0. Success carries no value, so the sink gets a wrapped null. ErrorData failures keep
     * code, message and details.
     */
    private final Done invoke(Outcome outcome) {
        ResultSink collector = this.sink;
        // Every handler sends exactly one reply, either the wrapped value or the error list, and
        // always returns Done.INSTANCE.
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            collector.reply(Values.wrap(null));
        }
        else {
            Object[] objects = null;
            if(throwable instanceof ErrorData) {
                // A known error type keeps its own fields in the same three positions the fallback
                // uses: code first, message second, details third.
                objects = new Object[3];
                objects[0] = ((ErrorData)throwable).code;
                objects[1] = ((ErrorData)throwable).message;
                objects[2] = ((ErrorData)throwable).details;
            }
            // Fallback for any throwable that is not ErrorData. The entries are the simple class
            // name, toString() and one string holding the cause and the stack trace.
            // Log.getStackTraceString gives an empty string when the cause chain holds an
            // UnknownHostException, so the trace part can be empty.
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Index 9. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke10(Outcome outcome) {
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
            // Plain concatenation prints a missing cause as "null". For example, a cause-less
            // IllegalStateException("boom") gives "IllegalStateException",
            // "java.lang.IllegalStateException: boom" and "Cause: null, Stacktrace: " followed by
            // the trace.
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Index 10. Success value must be a String or null. ApiError failures keep all three fields.
     */
    private final Done invoke11(Outcome outcome) {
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
            // A Failure value is sent as a wrapped null rather than reaching the String cast
            // below, which would throw on it.
            if(result instanceof Failure) {
                result = null;
            }
            collector.reply(Values.wrap(((String)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Index 11. Success value must be a Record or null. ApiError failures keep all three fields.
     */
    private final Done invoke12(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            // A Failure is sent as a wrapped null so the Record cast cannot throw on it.
            if(result instanceof Failure) {
                result = null;
            }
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
     * Index 12. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke13(Outcome outcome) {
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
     * Index 13. Success value must be a Boolean or null. ApiError failures keep all three fields.
     */
    private final Done invoke14(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            // A Failure is sent as a wrapped null so the Boolean cast cannot throw on it.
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
     * Index 14. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke15(Outcome outcome) {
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
     * Index 15. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke16(Outcome outcome) {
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
     * Index 16. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke17(Outcome outcome) {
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
     * Index 17. Success replies a wrapped null. ServiceError failures send code and message, with
     * null as details.
     */
    private final Done invoke18(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof ServiceError) {
                objects = new Object[3];
                objects[0] = ((ServiceError)throwable).code;
                objects[1] = ((ServiceError)throwable).message;
                // ServiceError supplies no details here. Null fills the third slot so the reply
                // still has three entries like every other error list.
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
     * Index 18. Success value must be a Session or null. ServiceError failures send null as
     * details.
     */
    private final Done invoke19(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable == null) {
            Object result = outcome.value;
            // A Failure is sent as a wrapped null so the Session cast cannot throw on it.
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
     * Index 1. Success forwards the outcome's value uncast. ErrorData failures keep code, message
     * and details.
     */
    private final Done invoke2(Outcome outcome) {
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
            // No cast here, so a value of any type passes through to Values.wrap.
            collector.reply(Values.wrap(result));
        }
        return Done.INSTANCE;
    }
    /**
     * Index 19. Success replies a wrapped null. ServiceError failures send null as details.
     */
    private final Done invoke20(Outcome outcome) {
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
     * Index 20. Success replies a wrapped null. ServiceError failures send null as details.
     */
    private final Done invoke21(Outcome outcome) {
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
     * Index 21. Success value must be a Device or null. ServiceError failures send null as
     * details.
     */
    private final Done invoke22(Outcome outcome) {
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
     * Index 22. Success value must be a List or null. NetworkError failures send code and message,
     * with null as details.
     */
    private final Done invoke23(Outcome outcome) {
        ResultSink collector = this.sink;
        Throwable throwable = Outcome.exceptionOrNull(outcome.value);
        if(throwable != null) {
            Object[] objects = null;
            if(throwable instanceof NetworkError) {
                objects = new Object[3];
                objects[0] = ((NetworkError)throwable).code;
                objects[1] = ((NetworkError)throwable).message;
                // NetworkError supplies no details here. Null keeps the list at three entries.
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
            // The cast is to a raw List, so the element types are not checked here and reach the
            // sink as they are.
            collector.reply(Values.wrap(((List)result)));
        }
        return Done.INSTANCE;
    }
    /**
     * Index 23. Same handling as index 22: a List result, and NetworkError failures with null
     * details.
     */
    private final Done invoke24(Outcome outcome) {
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
     * Index 24. Same handling as index 22: a List result, and NetworkError failures with null
     * details.
     */
    private final Done invoke25(Outcome outcome) {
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
     * Index 25. Success value must be a Boolean or null. TransferError failures keep code, message
     * and details.
     */
    private final Done invoke26(Outcome outcome) {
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
     * Index 26. Success value must be a String or null. TransferError failures keep code, message
     * and details.
     */
    private final Done invoke27(Outcome outcome) {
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
     * Index 27. Success replies a wrapped null. ExportError failures send code and message, with
     * null as details.
     */
    private final Done invoke28(Outcome outcome) {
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
                // ExportError supplies no details here. Null keeps the list at three entries.
                objects[2] = null;
            }
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        return Done.INSTANCE;
    }
    /**
     * Reached by every index other than 0..27. Success replies a wrapped null, and ExportError
     * failures send null as details.
     */
    private final Done invoke29(Outcome outcome) {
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
            List error = objects == null ? ListUtils.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Joiner.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))}) : ListUtils.listOf(objects);
            collector.reply(error);
        }
        else {
            collector.reply(Values.wrap(null));
        }
        return Done.INSTANCE;
    }
    /**
     * Index 2. Success replies a wrapped null and drops any value. ApiError failures keep code,
     * message and details.
     */
    private final Done invoke3(Outcome outcome) {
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
     * Index 3. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke4(Outcome outcome) {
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
     * Index 4. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke5(Outcome outcome) {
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
     * Index 5. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke6(Outcome outcome) {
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
     * Index 6. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke7(Outcome outcome) {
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
     * Index 7. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke8(Outcome outcome) {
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
     * Index 8. Success replies a wrapped null. ApiError failures keep all three fields.
     */
    private final Done invoke9(Outcome outcome) {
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
}
