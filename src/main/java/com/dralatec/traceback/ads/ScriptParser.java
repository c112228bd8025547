/*
 * Turns a token list into script nodes by recursive descent. The list and the cursor position are
 * kept in fields that parseRule and parseFunction reset at the start. parseRule reads one
 * expression and parseFunction reads a parameter list and a brace block; both then require the END
 * token, so trailing tokens are an error. Statements call expression, which handles assignment and
 * then climbs the operator levels down to unary, postfix and primary. The list must end with an
 * END token, because next never moves past it and peek reads by index without a bounds check.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the script tree from {@link Token} tokens: a rule is one expression, a function is a
 * parameter list followed by a block of statements.
 */
final class ScriptParser {
    /**
     * Ordered from lowest to highest precedence, and binary(level) parses one level. So 1 + 2 * 3
     * groups as 1 + (2 * 3), because the right operand of + comes from the multiplicative level.
     */
    private static final String[][] LEVELS = {{"||"}, {"&&"}, {"==", "!="}, {"<", "<=", ">", ">="},
            {"+", "-"}, {"*", "/", "%"}};
    /**
     * Index of the +/- level. Type arguments start here, so <, > and , are not read as operators
     * inside a type list.
     */
    private static final int ADDITIVE = 4;

    private String sourceName;
    private String text;
    private List<Token> rules;
    /**
     * Cursor into rules, moved only by next, accept, the operator loop and the class-literal scan
     * in primary.
     */
    private int position;

    ScriptParser(String sourceName, String text) {
        this.sourceName = sourceName;
        this.text = text;
    }

    final ParsedRule parseRule(List<Token> rules) {
        this.rules = rules;
        position = 0;
        Identifier location = at(peek());
        Node expression = expression();
        end();
        return new ParsedRule(expression, location);
    }

    final ActionCallback parseFunction(String name, List<Token> rules) {
        this.rules = rules;
        position = 0;
        List<String> parameters = new ArrayList<String>();
        expect("(");
        while (!accept(")")) {
            if (!parameters.isEmpty()) {
                // A comma is required only between parameters, so (a, ) fails in name and (a b)
                // fails here.
                expect(",");
            }
            parameters.add(StringPool.intern(name()));
        }
        CompositeExpression body = block();
        end();
        return new ActionCallback(name, parameters, body);
    }

    private CompositeExpression block() {
        expect("{");
        List<Expression> statements = new ArrayList<Expression>();
        while (!accept("}")) {
            statements.add(statement());
        }
        return new CompositeExpression(statements);
    }

    private Expression statement() {
        // Uses peek rather than accept, because block consumes the brace itself.
        if (peek().is("{")) {
            return block();
        }
        if (accept("if")) {
            Node condition = condition();
            Expression then = statement();
            // The inner statement call takes an else first, so an else belongs to the nearest if.
            return new ConditionalExpression(condition, then, accept("else") ? statement() : null);
        }
        if (accept("while")) {
            Node condition = condition();
            return new WhileLoop(condition, statement());
        }
        if (accept("for")) {
            expect("(");
            // Head and update are optional but the condition is not: for (;;) fails when
            // expression meets the second semicolon.
            Node head = peek().is(";") ? null : expression();
            expect(";");
            Node condition = expression();
            expect(";");
            Node update = peek().is(")") ? null : expression();
            expect(")");
            return new LoopNode(head, condition, update, statement());
        }
        if (accept("try")) {
            CompositeExpression body = block();
            CompositeExpression handler = null;
            VariableReference error = null;
            if (accept("catch")) {
                // The catch variable is optional, and without a catch clause both the handler and
                // the variable stay null.
                if (accept("(")) {
                    // The text is read before name checks the token type; name throws if the token
                    // is not a name.
                    error = new VariableReference(peek().text, at(peek()));
                    name();
                    expect(")");
                }
                handler = block();
            }
            return new FallbackStep(body, handler, error);
        }
        if (accept("break")) {
            expect(";");
            return new BreakStatement();
        }
        if (accept("continue")) {
            expect(";");
            return new ContinueStatement();
        }
        // Any other statement is an optional expression followed by a semicolon: return; gives
        // FlaggedNode(null), and a bare ; gives UnaryNode(null).
        boolean isReturn = accept("return");
        Node value = peek().is(";") ? null : expression();
        expect(";");
        return isReturn ? new FlaggedNode(value) : new UnaryNode(value);
    }

    private Node condition() {
        expect("(");
        Node condition = expression();
        expect(")");
        return condition;
    }

    private Node expression() {
        Token first = peek();
        Node target = binary(0);
        if (!accept("=")) {
            return target;
        }
        // The recursion makes assignment right-associative: a = b = 1 assigns the result of b = 1
        // to a.
        Node value = expression();
        if (target instanceof VariableReference) {
            return new AssignNode((VariableReference) target, value, at(first));
        }
        // An index target becomes a PutOperation with the same object and index, so x[i] = v
        // writes the element. Any other target is an error at its first token.
        if (target instanceof GetOperation) {
            GetOperation element = (GetOperation) target;
            return new PutOperation(element.getLeft(), element.getRight(), value, at(first));
        }
        throw error(first);
    }

    private Node binary(int level) {
        if (level == LEVELS.length) {
            return unary();
        }
        Node left = binary(level + 1);
        // The loop keeps each level left-associative: a - b - c becomes (a - b) - c.
        for (Token operator = peek(); isOneOf(operator, LEVELS[level]); operator = peek()) {
            position++;
            left = combine(operator, left, binary(level + 1));
        }
        return left;
    }

    private static boolean isOneOf(Token rule, String[] symbols) {
        for (String symbol : symbols) {
            // Only SYMBOL tokens count, so a string literal whose text is an operator is never
            // treated as one.
            if (rule.type == Token.SYMBOL && rule.text.equals(symbol)) {
                return true;
            }
        }
        return false;
    }

    private Node combine(Token operator, Node left, Node right) {
        Identifier location = at(operator);
        switch (operator.text) {
            case "||":
                return new OrExpression(left, right, location);
            case "&&":
                return new AndExpression(left, right, location);
            case "==":
                return new EqualExpression(left, right, location);
            case "!=":
                return new NotEqualExpression(left, right, location);
            case "<":
                return new LessThanExpression(left, right, location);
            case "<=":
                return new LessOrEqualExpression(left, right, location);
            case ">":
                return new GreaterThanExpression(left, right, location);
            case ">=":
                return new GreaterOrEqualExpression(left, right, location);
            case "+":
                return new AddExpression(left, right, location);
            case "-":
                return new SubtractExpression(left, right, location);
            case "*":
                return new MultiplyExpression(left, right, location);
            case "/":
                return new DivisionExpression(left, right, location);
            // Only % remains among the LEVELS symbols.
            default:
                return new ModuloExpression(left, right, location);
        }
    }

    private Node unary() {
        Token operator = peek();
        if (accept("!")) {
            return new NotExpression(unary(), at(operator));
        }
        if (accept("-")) {
            // Negation is built as 0 minus the operand. Because unary binds before postfix and
            // binary, -a * b means (0 - a) * b.
            return new SubtractExpression(new LongLiteral(0, at(operator)), unary(), at(operator));
        }
        return postfix(primary());
    }

    private Node postfix(Node target) {
        while (true) {
            Token operator = peek();
            if (accept("[")) {
                Node index = expression();
                expect("]");
                target = new GetOperation(target, index, at(operator));
            } else if (accept(".")) {
                String name = name();
                List<Node> types = null;
                if (accept("<")) {
                    types = new ArrayList<Node>();
                    do {
                        types.add(binary(ADDITIVE));
                    } while (accept(","));
                    expect(">");
                }
                // A dot always starts a call, so arguments demands a parenthesis. obj.field
                // without one is an error unless primary has already taken it as a class literal.
                target = new ReflectiveCall(target, name, types, arguments(), at(operator));
            } else {
                return target;
            }
        }
    }

    private Node primary() {
        Token rule = next();
        Identifier location = at(rule);
        if (rule.type == Token.NUMBER) {
            return number(rule.text, location);
        }
        if (rule.type == Token.STRING) {
            return new QuotedString(rule.text, location);
        }
        if (rule.is("(")) {
            Node inner = expression();
            expect(")");
            return new WrapperNode(inner, location);
        }
        if (rule.is("[")) {
            return new ListNode(list("]"), location);
        }
        if (rule.is("{")) {
            Map<String, Node> members = new LinkedHashMap<String, Node>();
            while (!accept("}")) {
                if (!members.isEmpty()) {
                    expect(",");
                }
                Token key = next();
                // Keys may be names or strings. A repeated key replaces the earlier value but
                // keeps the earlier position in the LinkedHashMap.
                if (key.type != Token.NAME && key.type != Token.STRING) {
                    throw error(key);
                }
                expect(":");
                members.put(key.text, expression());
            }
            return new ObjectNode(members, location);
        }
        if (rule.type != Token.NAME) {
            throw error(rule);
        }
        if (rule.is("true") || rule.is("false")) {
            // true and false become a literal node holding a Boolean.
            return new LongLiteral(Boolean.valueOf(rule.text), location);
        }
        if (rule.is("null")) {
            return EmptyValue.getInstance();
        }
        if (peek().is("(")) {
            return new NamedCall(rule.text, arguments(), location);
        }
        // a dotted name ending in "class" is a class literal
        StringBuilder key = new StringBuilder(rule.text);
        // Scans ahead without moving position. For a.b.class the key grows to a.b and then
        // a.b.class, position jumps past class, and a ClassLiteral results. If no class segment
        // appears, position stays put and only the first name becomes a variable, leaving the dots
        // to postfix.
        for (int i = position; rules.get(i).is(".") && rules.get(i + 1).type == Token.NAME; i += 2) {
            key.append(rules.get(i).text).append(rules.get(i + 1).text);
            if (rules.get(i + 1).text.equals("class")) {
                position = i + 2;
                return new ClassLiteral(key.toString(), location);
            }
        }
        return new VariableReference(rule.text, location);
    }

    private static Node number(String text, Identifier location) {
        // A point or an exponent makes a Double, so 1e3 gives 1000.0. Other digits parse as long
        // and narrow to Integer when they fit, so 42 gives an Integer and 3000000000 gives a Long.
        // A value outside the long range throws NumberFormatException.
        if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
            return new LongLiteral(Double.valueOf(text), location);
        }
        long value = Long.parseLong(text);
        if (value == (int) value) {
            return new LongLiteral(Integer.valueOf((int) value), location);
        }
        return new LongLiteral(Long.valueOf(value), location);
    }

    private List<Node> arguments() {
        expect("(");
        return list(")");
    }

    private List<Node> list(String close) {
        List<Node> items = new ArrayList<Node>();
        while (!accept(close)) {
            if (!items.isEmpty()) {
                expect(",");
            }
            items.add(expression());
        }
        return items;
    }

    private Token peek() {
        return rules.get(position);
    }

    private Token next() {
        Token rule = rules.get(position);
        // Stopping at END keeps repeated reads in range and lets errors report the END token.
        if (rule.type != Token.END) {
            position++;
        }
        return rule;
    }

    private boolean accept(String symbol) {
        if (peek().is(symbol)) {
            position++;
            return true;
        }
        return false;
    }

    private void expect(String symbol) {
        if (!accept(symbol)) {
            throw error(peek());
        }
    }

    private String name() {
        Token rule = next();
        if (rule.type != Token.NAME) {
            throw error(rule);
        }
        return rule.text;
    }

    private void end() {
        if (peek().type != Token.END) {
            throw error(peek());
        }
    }

    private Identifier at(Token rule) {
        return Identifier.create(sourceName, rule.line);
    }

    private IllegalArgumentException error(Token rule) {
        // The message holds the source name, the line, the token text and, after a newline, the
        // full source text.
        return new IllegalArgumentException(sourceName + ':' + rule.line + ' ' + rule.text + '\n' + text);
    }
}
