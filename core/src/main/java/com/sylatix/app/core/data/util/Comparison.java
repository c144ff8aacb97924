/*
 * Defines six numeric comparison operators, each with a readable description for failure messages
 * and a symbol for lookup. compare widens both numbers to double and runs the constant's own
 * doCompare. Each constant adds itself to a static symbol map while it is being constructed, and
 * parse reads from that map.
 */
package com.sylatix.app.core.data.util;

import java.util.HashMap;
import java.util.Map;

public enum Comparison {

	LESS_THAN("less than","<") {
		@Override
		boolean doCompare(double a, double b) {
			return a<b;
		}
	}
	,
	LESS_THAN_OR_EQUAL_TO("less than or equal to","<=") {
		@Override
		boolean doCompare(double a, double b) {
			return a<=b;
		}
	}
	,
	GREATER_THAN_OR_EQUAL_TO("greater than or equal to",">=") {
		@Override
		boolean doCompare(double a, double b) {
			return a>=b;
		}
	}
	,
	GREATER_THAN("greater than",">") {
		@Override
		boolean doCompare(double a, double b) {
			return a>b;
		}
	}
	,
	EQUAL_TO("equal to","==") {
		@Override
		boolean doCompare(double a, double b) {
			return a==b;
		}
	}
	,
	DIFFERENT_FROM("different from","!=") {
		@Override
		boolean doCompare(double a, double b) {
			return a != b;
		}
	};



	private final String description;
	private final String symbol;

	Comparison(String description, String symbol) {
		this.description = description;
		this.symbol = symbol;
		Comparison.register(this);
	}

	/**
	 * The enum constants are built and registered before this declaration is reached during class
	 * initialization. An initializer here would run afterwards and replace the filled map, so
	 * register creates the map lazily instead.
	 */
	private static Map<String, Comparison> comparisonsBySymbol;

	private static void register(Comparison comparison) {
		if (comparisonsBySymbol == null)
			comparisonsBySymbol = new HashMap<String, Comparison>();
		comparisonsBySymbol.put(comparison.getSymbol(), comparison);
	}

	/**
	 * Any comparison involving NaN returns false, except DIFFERENT_FROM, which returns true.
	 */
	public boolean compare(Number a, Number b) {
		return doCompare(a.doubleValue(), b.doubleValue());
	}

	abstract boolean doCompare(double a, double b);

	public String getDescription() {
		return description;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * Lookup needs an exact symbol: "<=" gives LESS_THAN_OR_EQUAL_TO, while " <=" or "=<" throws
	 * IllegalArgumentException.
	 */
	public static Comparison parse(String symbol) {
		if (symbol == null)
			throw new IllegalArgumentException("symbol is null.");
		Comparison comparison = comparisonsBySymbol.get(symbol);
		if (comparison == null)
			throw new IllegalArgumentException("No comparison with symbol '" + symbol + "'");
		return comparison;
	}
}
