/*
 * Collects printer/parser entries in a flat list, two slots per entry, and turns that list into
 * one printer and one parser. A field is added as a single FieldPrinterParser that fills both
 * slots. A literal suffix can be attached only when the last pair is such a field, and it replaces
 * that pair with a field that carries the suffix. buildPrinterParser then collapses the list: into
 * the empty instance, into a composite, or into a deferred entry that is filled from the entries
 * after it. The affix classes hold the string sets a field's prefixes and suffixes can match.
 */
package format;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import util.Pair;

public final class FormatBuilder {
	/**
	 * Always grows by two per appendPair, with the printer at an even index and the parser after
	 * it; appendSuffix and CompositePrinterParser depend on that layout.
	 */
	public ArrayList entries;
	public int failStart;
	public int failEnd;
	public int padding;
	/**
	 * Indexed by field index, so appendField accepts only 0 to 9. A later field with the same
	 * index replaces the earlier array slot.
	 */
	public FieldPrinterParser[] fields;
	public boolean hasPrinter;
	public boolean hasParser;

	static {
		new ConcurrentHashMap<>();
	}

	public FormatBuilder() {
		failStart = 1;
		failEnd = 2;
		padding = 10;
		if(entries == null) {
			entries = new ArrayList();
		} else {
			entries.clear();
		}
		
		hasPrinter = false;
		hasParser = false;
		fields = new FieldPrinterParser[10];
	}
	
	public final void appendPair(Printer printer, Parser parser) {
		entries.add(printer);
		entries.add(parser);
		hasPrinter |= false;
		hasParser |= false;
	}
	
	public final void appendField(int index) {
		FieldPrinterParser printerParser = 
				new FieldPrinterParser(failStart, failEnd, padding, index, fields, null);
		appendPair(printerParser, printerParser);
		this.fields[index] = printerParser;
	}
	
	public final void appendSuffix(String suffix) {
		LiteralAffix literalAffix = new LiteralAffix(suffix);
		// Suffixes stack: appending "a" and then "b" gives a LiteralAffix "a" first, then a
		// CombinedAffix holding "ab".
		FieldPrinterParser field = null;
		Object printer = null;
		Object parser = null;
		
		if(entries.size() > 0) {
			printer = entries.get(entries.size() - 2);
			parser = entries.get(entries.size() - 1);
		}
		
		if(printer == null || parser == null || printer != parser 
				|| !(printer instanceof FieldPrinterParser)) {
			throw new IllegalStateException("No field to apply suffix to");
		}
		
		field = new FieldPrinterParser((FieldPrinterParser)printer, literalAffix);
		entries.set(entries.size() - 2, field);
		entries.set(entries.size() - 1, field);
		fields[field.index] = field;
	}
	
	/**
	 * An empty list yields the shared EmptyPrinterParser in both slots, and lists of two or more
	 * entries become a single composite used as both printer and parser.
	 */
	public static Object[] toPair(List<Object> list) {
		int listSize = list.size();
		
		Object result[] = null;
		switch(listSize) {
			case 0: {
				result = new Object[2];
				result[0] = EmptyPrinterParser.INSTANCE;
				result[1] = result[0];
				break;
			}
			
			case 1: {
				result = new Object[2];
				result[0] = list.get(0);
				result[1] = list.get(1);
				break;
			}
			
			default: {
				CompositePrinterParser compositePrinterParser = new CompositePrinterParser(list);
				result = new Object[2];
				result[0] = compositePrinterParser;
				result[1] = compositePrinterParser;
				break;
			}
		}
		
		return result;
	}
	
	public static Pair buildPrinterParser(List<Object> entries, boolean hasPrinter, boolean hasParser) {
		if(hasPrinter && hasParser) {
			throw new IllegalStateException("Builder has created neither a printer nor a parser");
		} else {
			Pair result = null;
			Object[] printerParsers = null;
			int entriesSize = entries.size();
			
			// A leading DeferredPrinterParser whose printer and parser are both unset is filled
			// with the result built from the rest of the list and returned alone. After that, its
			// fields are set, so later calls take the normal path.
			if(entriesSize >= 2 && (entries.get(0) instanceof DeferredPrinterParser)) {
				DeferredPrinterParser deferredPrinterParser = (DeferredPrinterParser)entries.get(0);
				if(!(deferredPrinterParser.parser != null || deferredPrinterParser.printer != null)) {
					// A view of entries that skips only the two slots of the deferred pair.
					List<Object> subList = entries.subList(2, entries.size());
					Pair pair = buildPrinterParser(subList, hasPrinter, hasParser);
					Printer printer = (Printer)pair.first;
					Parser parser = (Parser)pair.second;
					deferredPrinterParser.printer = printer;
					deferredPrinterParser.parser = parser;
					result = new Pair(deferredPrinterParser, deferredPrinterParser);
					return result;
				}
			}
			
			printerParsers = toPair(entries);
			// hasPrinter leaves the printer half null and hasParser leaves the parser half null;
			// calling with both set throws.
			if(hasPrinter) {
				result = new Pair(null, (Parser)printerParsers[1]);
			} else if(hasParser) {
				result = new Pair((Printer)printerParsers[0], null);
			} else {
				result = new Pair((Printer)printerParsers[0], (Parser)printerParsers[1]);
			}
			
			return result;
		}
	}

	/** An affix given as one or more strings */
	public interface Affix {
		String[] getStrings();
		void	applyExclusions(final HashSet exclusions);
	}
	
	public static abstract class AffixBase implements Affix{
		/**
		 * Null until applyExclusions first runs, then never recomputed; volatile so the stored
		 * array is visible across threads.
		 */
		public volatile String[] cache;
	
		/** Once, collects the strings of the given affixes that are longer than this
		 * affix's shortest string or that equal it ignoring case only.
		 */
		@Override
		public final void applyExclusions(HashSet exclusions) {
			// Example: own strings "ab" and "abc" give shortest "ab". Among the excluded strings,
			// "AB" is kept (it differs only in case), "abcd" is kept (it is longer), and "x" is
			// dropped. On a tie in length, the first string found wins.
			int shortestSize = Integer.MAX_VALUE;
			String shortestString = null;
			
			
			if(cache == null) {
				String[] strings = getStrings();
				
				for(String string : strings) {
					if(string.length() < shortestSize) {
						shortestSize = string.length();
						shortestString = string;
					}
				}
			
				HashSet stringSet = new HashSet();
				for(Object af : exclusions) {
					// Null members are skipped; any other member must be an Affix or the cast
					// throws. An affix with no strings keeps nothing, because its shortest string
					// stays null.
					if(af != null) {
						Affix affix = (Affix)af;
						for(String string : affix.getStrings()) {
							if(string.length() > shortestSize || 
									(string.equalsIgnoreCase(shortestString) && !string.equals(shortestString))) {
								stringSet.add(string);
							}
						}
					}
				}
				
				cache = (String[])stringSet.toArray(new String[stringSet.size()]);
			}
		}
	}
	
	public static final class LiteralAffix extends AffixBase {
		public final String text;
		
		public LiteralAffix(String text) {
			this.text = text;
		}
		
		@Override public final String[] getStrings() {
			return new String[] { text };
		}
	}
	
	public static final class CombinedAffix extends AffixBase {
		public final Affix prefixes;
		public final Affix suffixes;
		public final String[] combined;
		
		/**
		 * Every prefix is joined to every suffix, and the set drops duplicates. For example,
		 * prefixes "a" and "b" with suffix "x" give "ax" and "bx", in no fixed order.
		 */
		public CombinedAffix(Affix prefixes, LiteralAffix suffixes) {
			this.prefixes = prefixes;
			this.suffixes = suffixes;
			
			HashSet stringSet = new HashSet();

			for(String prefix : prefixes.getStrings()) {
				for(String suffix : suffixes.getStrings()) {
					stringSet.add(prefix + suffix);
				}
			}
		
			combined = (String[])stringSet.toArray(new String[stringSet.size()]);
		}

		@Override public final String[] getStrings() {
			// Returns a copy, so callers cannot change the stored combinations.
			return combined.clone();
		}
	}
	
	/** Printer/Parser for a field */
	public final static class FieldPrinterParser implements Printer, Parser {
		public final int index;
		public final Affix prefixes;
		public final Affix suffixes;
		
		public FieldPrinterParser(int minWidth, int maxWidth, int padding, int index, 
				FieldPrinterParser[] fields, Affix prefix) {
			this.index = index;
			this.prefixes = prefix;
			this.suffixes = null;
		}
		
		/**
		 * Keeps the index and prefixes of the field it wraps and adds the new suffix.
		 */
		public FieldPrinterParser(FieldPrinterParser field, LiteralAffix literalSuffix) {
			this.index = field.index;
			this.prefixes = field.prefixes;
			if(field.suffixes == null) {
				this.suffixes = literalSuffix;
			} else {
				this.suffixes = new CombinedAffix(field.suffixes, literalSuffix);
			}
		}
	}
	
	/** Printer/Parser which is a no-operation */
	public static final class EmptyPrinterParser implements Printer, Parser {
		public static final EmptyPrinterParser INSTANCE = new EmptyPrinterParser();
	}

	/** Printer/Parser whose printer and parser are set when the builder output is built */
	public static final class DeferredPrinterParser implements Printer, Parser {
		public final Printer initialPrinter;
		public final Parser initialParser;

		/**
		 * Set by buildPrinterParser; the initial values stay as passed to the constructor.
		 */
		public volatile Printer printer;
		public volatile Parser parser;

		public DeferredPrinterParser(Printer printer, Parser parser) {
			this.initialPrinter = printer;
			this.initialParser = parser;
		}
	}
	
	/** Composite printer and parser */
	public static final class CompositePrinterParser implements Printer, Parser {
	
		public final Printer[] printers;
		public final Parser[] parsers;
		
		public CompositePrinterParser(List<Object> elements) {
			ArrayList printerList = new ArrayList();
			ArrayList parserList = new ArrayList();

			int size = elements.size();
			// Reads elements two at a time, printer then parser, so the list size must be even.
			// Nested composites are flattened into their parts, and slots holding neither type are
			// skipped.
			for(int i = 0; i < size; i += 2) {
				Object printer = elements.get(i);
				
				if(printer instanceof Printer) {
					if(printer instanceof CompositePrinterParser) {
						CompositePrinterParser composite = (CompositePrinterParser)printer;
						
						if(composite.printers != null) {
							for(int j = 0; j < composite.printers.length; j++) {
								printerList.add(composite.printers[j]);
							}
						}
					} else {
						printerList.add(printer);
					}
				}
				
				Object parser = elements.get(i + 1);
				if(parser instanceof Parser) {
					if(parser instanceof CompositePrinterParser) {
						CompositePrinterParser composite = (CompositePrinterParser)parser;
						if(composite.parsers != null) {
							for(int j = 0; j < composite.parsers.length; j++) {
								parserList.add(composite.parsers[j]);
							}
						}
					} else {
						parserList.add(parser);
					}
				}
			}
			
			// Empty lists give null arrays rather than empty ones, which is why the flattening
			// above checks nested arrays for null.
			if(printerList.size() <= 0) {
				printers = null;
			} else {
				printers = (Printer[])printerList.toArray(new Printer[printerList.size()]);
			}
			
			if(parserList.size() <= 0) {
				parsers = null;
			} else {
				parsers = (Parser[])parserList.toArray(new Parser[parserList.size()]);
			}
		}
	}
}
