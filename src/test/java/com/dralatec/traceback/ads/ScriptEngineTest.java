package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dralatec.traceback.FieldDefinitionBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The script engine's jobs whose paths meet no hidden string. The trees are built with the node
 * classes (null locations, as outside test mode): the parser tags every node through
 * Identifier.create, whose DralatecTracebackImpl decodes an empty table when it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

    private static Node lit(Object v) {
        if (v instanceof String) return new QuotedString((String) v, null);
        if (v instanceof Integer) return new LongLiteral((Integer) v, null);
        if (v instanceof Long) return new LongLiteral((Long) v, null);
        return v instanceof Double ? new LongLiteral((Double) v, null) : new LongLiteral((Boolean) v, null);
    }

    /** The parser's binary operators, by symbol. */
    private static final List<String> SYMBOLS = Arrays.asList("+", "-", "*", "/", "%", "&&", "||", "==", "!=", "<", "<=", ">", ">=");
    private static final Class<?>[] OPERATORS = {AddExpression.class, SubtractExpression.class, MultiplyExpression.class,
            DivisionExpression.class, ModuloExpression.class, AndExpression.class, OrExpression.class, EqualExpression.class,
            NotEqualExpression.class, LessThanExpression.class, LessOrEqualExpression.class, GreaterThanExpression.class, GreaterOrEqualExpression.class};

    private static Node op(Node l, String symbol, Node r) {
        try {
            return (Node) OPERATORS[SYMBOLS.indexOf(symbol)].getDeclaredConstructor(Node.class, Node.class, Identifier.class).newInstance(l, r, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static VariableReference var(String name) { return new VariableReference(name, null); }
    private static Node set(String name, Node value) { return new AssignNode(var(name), value, null); }
    private static Node inc(String name, int by) { return set(name, op(var(name), "+", lit(by))); }
    private static Node list(Node... items) { return new ListNode(Arrays.asList(items), null); }
    private static CompositeExpression block(Expression... s) { return new CompositeExpression(Arrays.asList(s)); }
    private static Expression stmt(Node expression) { return new UnaryNode(expression); }
    private static Expression ifThen(Node c, Expression then) { return new ConditionalExpression(c, then, null); }
    private static Scope scope() { return new Scope(new HashMap<String, Object>(), null, true); }
    private static Object eval(Node node, Scope scope) { return node.resolve(scope, null).getValue(); }

    private static Expression forLoop(String i, Node n, Expression body) { return new LoopNode(set(i, lit(0)), op(var(i), "<", n), inc(i, 1), body); }

    private static Object call(Expression body, Scope scope, List<String> params, Object... args) {
        return new ActionCallback("f", params, body).invoke(scope, null, Arrays.asList(args)).getValue();
    }

    // Job 1: expressions give Java values and assignments write the scope.
    @Test
    public void expressionsComputeValuesAndWriteTheScope() throws Exception {
        Scope scope = scope();
        // x = (2 + 3) * 4 - 10 % 4
        Node x = set("x", op(op(new WrapperNode(op(lit(2), "+", lit(3)), null), "*", lit(4)), "-", op(lit(10), "%", lit(4))));
        assertEquals(18, eval(x, scope));
        assertEquals(18, scope.lookup("x"));
        // x >= 18 && !(x < 0) || false, and "n=" + x
        assertEquals(true, eval(op(op(op(var("x"), ">=", lit(18)), "&&", new NotExpression(op(var("x"), "<", lit(0)), null)), "||", lit(false)), scope));
        assertEquals("n=18", eval(op(lit("n="), "+", var("x")), scope));
        // o = {"k": [x, "a"]}; o["k"][1] = 1.5; o["n"] = o["k"][0]
        eval(set("o", new ObjectNode(Collections.singletonMap("k", list(var("x"), lit("a"))), null)), scope);
        Node k = new GetOperation(var("o"), lit("k"), null);
        assertEquals(1.5, eval(new PutOperation(k, lit(1), lit(1.5), null), scope));
        eval(new PutOperation(var("o"), lit("n"), new GetOperation(k, lit(0), null), null), scope);
        JSONObject o = (JSONObject) scope.lookup("o");
        assertEquals(Arrays.asList(18, 1.5), o.get("k"));
        assertEquals(18, o.get("n"));
    }

    // Job 2: blocks, if/else, for and while with continue/break, try/catch and return.
    @Test
    public void statementsRunControlFlowAndCatchErrors() {
        // (n) { s = 0; for (i = 0; i < n; i = i + 1) { if (i == 2) continue; else if (i == 4) break; s = s + i; }
        //       k = 0; while (true) { k = k + 1; if (k >= 3) break; }
        //       try { s = s / 0; } catch (e) { return [s, k, e]; } return -1; }
        Expression body = block(
                stmt(set("s", lit(0))),
                forLoop("i", var("n"), block(
                        new ConditionalExpression(op(var("i"), "==", lit(2)), new ContinueStatement(),
                                ifThen(op(var("i"), "==", lit(4)), new BreakStatement())),
                        stmt(set("s", op(var("s"), "+", var("i")))))),
                stmt(set("k", lit(0))),
                new WhileLoop(lit(true), block(stmt(inc("k", 1)),
                        ifThen(op(var("k"), ">=", lit(3)), new BreakStatement()))),
                new FallbackStep(block(stmt(set("s", op(var("s"), "/", lit(0))))),
                        block(new FlaggedNode(list(var("s"), var("k"), var("e")))), var("e")),
                new FlaggedNode(lit(-1)));
        List<?> result = (List<?>) call(body, scope(), Arrays.asList("n"), 9);
        assertEquals(Arrays.asList(0 + 1 + 3, 3), result.subList(0, 2));
        assertTrue(result.get(2) instanceof ArithmeticException);
    }

    // Rule: Long beats int and Double beats both; int wraps; remainders keep the dividend's sign;
    // + joins text when either side is a String (an int division by zero throws: job 2).
    @Test
    public void arithmeticFollowsTheWidestOperand() {
        Scope s = scope();
        assertEquals(Integer.MIN_VALUE, eval(op(lit(Integer.MAX_VALUE), "+", lit(1)), s));
        assertEquals(2147483648L, eval(op(lit(Integer.MAX_VALUE), "+", lit(1L)), s));
        assertEquals(-1L, eval(op(lit(1), "-", lit(2L)), s));
        assertEquals(6.0, eval(op(lit(2), "*", lit(3.0)), s));
        assertEquals(3, eval(op(lit(7), "/", lit(2)), s));
        assertEquals(3.5, eval(op(lit(7.0), "/", lit(2)), s));
        assertEquals(-1, eval(op(lit(-7), "%", lit(3)), s));
        assertEquals(-1.5, eval(op(lit(-7.5), "%", lit(2)), s));
        assertEquals("1a", eval(op(lit(1), "+", lit("a")), s));
    }

    // Rule: numbers compare by value across types; other values by identity (pooled literals match).
    @Test
    public void comparisonsAndLogic() {
        Scope s = scope();
        assertEquals(true, eval(op(lit(1), "==", lit(1.0)), s));
        assertEquals(false, eval(op(lit(3), "!=", lit(3L)), s));
        assertEquals(true, eval(op(lit(1), "<", lit(1.5)), s));
        assertEquals(true, eval(op(lit(2), "<=", lit(2)), s));
        assertEquals(false, eval(op(lit(2), ">", lit(2.0)), s));
        assertEquals(true, eval(op(lit(2L), ">=", lit(1)), s));
        assertEquals(true, eval(op(lit("a"), "==", lit("a")), s));
        assertEquals(false, eval(op(lit("1x"), "==", lit(1)), s));
        // && and || give Booleans and skip the right side once the left decides.
        assertEquals(false, eval(op(lit(0), "&&", set("y", lit(1))), s));
        assertEquals(true, eval(op(lit("a"), "||", set("y", lit(1))), s));
        assertEquals(true, eval(op(lit(1), "&&", lit("a")), s));
        assertThrows(NoSuchElementException.class, () -> s.lookup("y"));
        // Truthiness: 0, "" and false are false; any object is true.
        assertEquals(true, eval(new NotExpression(lit(""), null), s));
        assertEquals(false, eval(new NotExpression(list(), null), s));
    }

    // Rule: get and put reach every container kind; put gives the value put.
    @Test
    public void getAndPutOnEachContainer() throws Exception {
        Scope s = scope();
        s.define("arr", new JSONArray("[1, 2]"));
        s.define("map", new HashMap<String, Object>());
        s.define("objs", new Object[2]);
        for (String name : new String[]{"arr", "map", "objs"}) {
            Node key = name.equals("map") ? lit("k") : lit(1);
            assertEquals("v", eval(new PutOperation(var(name), key, lit("v"), null), s));
            assertEquals("v", eval(new GetOperation(var(name), key, null), s));
        }
        assertEquals(1, eval(new GetOperation(var("arr"), lit(0), null), s));
    }

    // Rule: an assignment updates the scope that holds the name (a declared data-store key), a new
    // name goes to the nearest owner scope (the call, not the block); parameters bind by position;
    // an unknown name fails the lookup.
    @Test
    public void scopesResolveAndDefineNames() {
        Scope rules = scope();
        rules.define("limit", 3);
        Scope store = new Scope(new HashMap<String, Object>(), rules, true);
        store.declareKeys(Arrays.asList("count"));
        Expression body = block(stmt(set("count", var("a"))), block(stmt(set("tmp", var("limit")))),
                new FlaggedNode(list(var("tmp"), var("b"))));
        assertEquals(Arrays.asList(3, null), call(body, store, Arrays.asList("a", "b"), 5));
        assertEquals(5, store.lookup("count"));
        assertThrows(NoSuchElementException.class, () -> store.lookup("tmp"));
    }

    // Rule: break leaves only its own loop; return leaves every loop at once.
    @Test
    public void breakStopsTheInnerLoopReturnAllLoops() {
        // c = 0; for (i..n) for (j..n) { if (j == 1) break; c = c + 10; }
        // while (c < 1000) { for (k..5) { if (k == 2) return c + k; } c = c + 1000; } return -1;
        Expression body = block(stmt(set("c", lit(0))),
                forLoop("i", var("n"), forLoop("j", var("n"), block(
                        ifThen(op(var("j"), "==", lit(1)), new BreakStatement()),
                        stmt(inc("c", 10))))),
                new WhileLoop(op(var("c"), "<", lit(1000)), block(
                        forLoop("k", lit(5), ifThen(op(var("k"), "==", lit(2)), new FlaggedNode(op(var("c"), "+", var("k"))))),
                        stmt(inc("c", 1000)))),
                new FlaggedNode(lit(-1)));
        assertEquals(32, call(body, scope(), Arrays.asList("n"), 3));
    }

    static class Base { Runnable inherited = () -> { }; }

    static class Target extends Base {
        static String label = "static";
        String title = "t";
        Runnable task = () -> { };
        Thread worker = new Thread();
        MediaPlayer.OnCompletionListener onDone;
    }

    private static String name(Field field) { return field == null ? null : field.getName(); }

    // Job 3: a field by type (exact type, one superclass level, statics excluded, first match
    // skipped) and by a built definition.
    @Test
    public void fieldFinderFindsFieldsByTypeAndDefinition() {
        FieldFinder finder = new FieldFinder();
        assertEquals("inherited", name(finder.findFieldByType(Target.class, Runnable.class, 0, true, 1, Modifier.STATIC, true, 1)));
        assertEquals("worker", name(finder.findFieldByDefinition(Target.class, new FieldDefinitionImpl.Builder().setTypeToFind(Thread.class).build())));
    }

    // Rule: exact or assignable type, ignored types, required modifiers, skip count, superclass depth.
    @Test
    public void fieldDefinitionRules() {
        FieldFinder finder = new FieldFinder();
        assertEquals("task", name(finder.findFieldByDefinition(Target.class, runnable().build())));
        assertEquals("worker", name(finder.findFieldByDefinition(Target.class,
                runnable().searchForExactType(false).addTypeToIgnore(Runnable.class).build())));
        assertEquals("label", name(finder.findFieldByDefinition(Target.class,
                new FieldDefinitionImpl.Builder().setTypeToFind(String.class).addModifiersToInclude(Modifier.STATIC).build())));
        assertEquals("inherited", name(finder.findFieldByDefinition(Target.class, runnable().skipFields(1).searchInSuperclass(true).build())));
        assertNull(finder.findFieldByDefinition(Target.class, runnable().skipFields(1).searchInSuperclass(true, 0).build()));
    }

    private static FieldDefinitionBuilder runnable() { return new FieldDefinitionImpl.Builder().setTypeToFind(Runnable.class); }

    // Job 4: a media listener field is wrapped once (handler first, then the app's listener), and
    // the reflection helpers find a class, a method by argument types and a constructor.
    @Test
    public void listenerWrappingAndReflection() throws Exception {
        List<String> events = new ArrayList<>();
        Target target = new Target();
        target.onDone = mp -> events.add("app");
        FieldFinder finder = new FieldFinder();
        finder.wrapCompletionListener(Target.class, target, mp -> events.add("sdk"));
        finder.wrapCompletionListener(Target.class, target, mp -> events.add("again"));
        target.onDone.onCompletion(null);
        assertEquals(Arrays.asList("sdk", "app"), events);
        assertSame(ArrayList.class, ClassLoading.loadClass("java.util.ArrayList", true));
        assertNull(ClassLoading.loadClass("no.such.Type", false));
        assertEquals("ab", ClassLoading.newInstanceMatching(StringBuilder.class, Arrays.<Object>asList("ab")).toString());
        // The engine calls "abc".substring(1) through the method found for an Integer argument.
        assertEquals("bc", eval(new ReflectiveCall(lit("abc"), "substring", null, Arrays.asList(lit(1)), null), scope()));
        // A method name that does not exist is no method, not a crash.
        assertNull(ClassLoading.findMethod("abc", "noSuchMethod", new ArrayList<Object>()));
    }

    // Rule: static methods for a Class target (widening the argument), else the methods of Class
    // itself; instance methods otherwise, null matching any object parameter; found methods cached.
    @Test
    public void findMethodMatchesStaticInstanceAndWidening() throws Exception {
        assertEquals("ff", ClassLoading.findMethod(Long.class, "toHexString", Arrays.<Object>asList(255)).invoke(null, 255));
        assertEquals("getSimpleName", ClassLoading.findMethod(String.class, "getSimpleName", new ArrayList<Object>()).getName());
        assertNull(ClassLoading.findMethod(Long.class, "longValue", new ArrayList<Object>()));
        List<Object> nullArg = Arrays.asList((Object) null);
        assertEquals(Object.class, ClassLoading.findMethod(new ArrayList<Object>(), "add", nullArg).getParameterTypes()[0]);
        assertSame(ClassLoading.findMethod(new ArrayList<Object>(), "add", nullArg), ClassLoading.findMethod(new ArrayList<Object>(), "add", nullArg));
    }
}
