/*
 * Links record and helper classes to singleton MessageEncoder objects, and also serves as a
 * ValueTransformer whose apply casts its input to byte[]. configure is handed an
 * encoderconfig.EncoderRegistry and calls register for each listed class with an encoder's
 * INSTANCE; what happens on repeats or lookups is left to that builder. Two registries exist side
 * by side: INSTANCE, created eagerly with kind 1, and instance, created on demand with kind 0 by
 * initInstance. kind makes no difference in apply, because both switch branches perform the same
 * cast.
 */
package app.compat;

import transform.ValueTransformer;

public final class ConverterRegistry implements ValueTransformer {
	/**
	 * Null until initInstance fills it with a kind-0 registry.
	 */
	public static ConverterRegistry instance;
	/**
	 * Built eagerly with kind 1, and distinct from the lazily created instance field.
	 */
	public static final ConverterRegistry INSTANCE = new ConverterRegistry(1);
	/**
	 * Read only by apply, where every value leads to the same cast.
	 */
	public final int kind;

	public ConverterRegistry(int kind) {
		this.kind = kind;
	}

	/**
	 * Keeps no state of its own, so calling it twice repeats the same register calls on the given
	 * builder. Unqualified class names resolve within app.compat, because the file imports only
	 * ValueTransformer; the qualified ones below pull classes from other packages.
	 */
	public void configure(encoderconfig.EncoderRegistry builder) {
		// Most entries pair a record class with the encoder of the same stem; the exceptions below
		// share the generic field-count encoders defined in this package.
		builder.register(AcornRecord.class, AcornRecordEncoder.INSTANCE);
		builder.register(AlderRecord.class, AlderRecordEncoder.INSTANCE);
		builder.register(AlmondRecord.class, AlmondRecordEncoder.INSTANCE);
		builder.register(AmberRecord.class, AmberRecordEncoder.INSTANCE);
		builder.register(AnchorRecord.class, AnchorRecordEncoder.INSTANCE);
		builder.register(AnvilRecord.class, AnvilRecordEncoder.INSTANCE);
		builder.register(AppleRecord.class, AppleRecordEncoder.INSTANCE);
		builder.register(ApricotRecord.class, ApricotRecordEncoder.INSTANCE);
		builder.register(ArrowRecord.class, ArrowRecordEncoder.INSTANCE);
		builder.register(AspenRecord.class, AspenRecordEncoder.INSTANCE);
		builder.register(AsterRecord.class, AsterRecordEncoder.INSTANCE);
		builder.register(BadgerRecord.class, BadgerRecordEncoder.INSTANCE);
		builder.register(BambooRecord.class, BambooRecordEncoder.INSTANCE);
		builder.register(BannerRecord.class, BannerRecordEncoder.INSTANCE);
		builder.register(BarleyRecord.class, BarleyRecordEncoder.INSTANCE);
		builder.register(BasaltRecord.class, BasaltRecordEncoder.INSTANCE);
		// Qualified, so the schema package's BeaconRecord is registered rather than one from
		// app.compat.
		builder.register(schema.BeaconRecord.class, BeaconRecordEncoder.INSTANCE);
		builder.register(BeechRecord.class, BeechRecordEncoder.INSTANCE);
		builder.register(BerryRecord.class, BerryRecordEncoder.INSTANCE);
		builder.register(BirchRecord.class, BirchRecordEncoder.INSTANCE);
		builder.register(BisonRecord.class, BisonRecordEncoder.INSTANCE);
		builder.register(BloomRecord.class, BloomRecordEncoder.INSTANCE);
		builder.register(BoulderRecord.class, BoulderRecordEncoder.INSTANCE);
		builder.register(BrambleRecord.class, BrambleRecordEncoder.INSTANCE);
		builder.register(BreezeRecord.class, BreezeRecordEncoder.INSTANCE);
		builder.register(BronzeRecord.class, BronzeRecordEncoder.INSTANCE);
		builder.register(BrookRecord.class, BrookRecordEncoder.INSTANCE);
		builder.register(CactusRecord.class, CactusRecordEncoder.INSTANCE);
		builder.register(CanyonRecord.class, CanyonRecordEncoder.INSTANCE);
		builder.register(CardinalRecord.class, CardinalRecordEncoder.INSTANCE);
		builder.register(CedarRecord.class, CedarRecordEncoder.INSTANCE);
		builder.register(CherryRecord.class, CherryRecordEncoder.INSTANCE);
		builder.register(ChestnutRecord.class, ChestnutRecordEncoder.INSTANCE);
		builder.register(CinderRecord.class, CinderRecordEncoder.INSTANCE);
		builder.register(CloverRecord.class, CloverRecordEncoder.INSTANCE);
		builder.register(CobaltRecord.class, CobaltRecordEncoder.INSTANCE);
		builder.register(CometRecord.class, CometRecordEncoder.INSTANCE);
		builder.register(CopperRecord.class, CopperRecordEncoder.INSTANCE);
		builder.register(CoralRecord.class, CoralRecordEncoder.INSTANCE);
		builder.register(CougarRecord.class, CougarRecordEncoder.INSTANCE);
		builder.register(CraneRecord.class, CraneRecordEncoder.INSTANCE);
		builder.register(CrystalRecord.class, CrystalRecordEncoder.INSTANCE);
		builder.register(CypressRecord.class, CypressRecordEncoder.INSTANCE);
		// DaisyRecord uses the shared OctoEntryEncoder, whose static setup describes eight
		// default-encoded fields tagged 1 to 8.
		builder.register(DaisyRecord.class, OctoEntryEncoder.INSTANCE);
		builder.register(DeltaRecord.class, DeltaRecordEncoder.INSTANCE);
		builder.register(DuneRecord.class, DuneRecordEncoder.INSTANCE);
		// EagleRecord uses DualEntryEncoder, which describes two fields, tags 1 and 2.
		builder.register(EagleRecord.class, DualEntryEncoder.INSTANCE);
		builder.register(EmberRecord.class, EmberRecordEncoder.INSTANCE);
		builder.register(FalconRecord.class, FalconRecordEncoder.INSTANCE);
		builder.register(FernRecord.class, FernRecordEncoder.INSTANCE);
		builder.register(FigRecord.class, FigRecordEncoder.INSTANCE);
		builder.register(FinchRecord.class, FinchRecordEncoder.INSTANCE);
		builder.register(FjordRecord.class, FjordRecordEncoder.INSTANCE);
		builder.register(FlintRecord.class, FlintRecordEncoder.INSTANCE);
		builder.register(ForestRecord.class, ForestRecordEncoder.INSTANCE);
		builder.register(FoxRecord.class, FoxRecordEncoder.INSTANCE);
		builder.register(GarnetRecord.class, GarnetRecordEncoder.INSTANCE);
		builder.register(GlacierRecord.class, GlacierRecordEncoder.INSTANCE);
		builder.register(GraniteRecord.class, GraniteRecordEncoder.INSTANCE);
		builder.register(GroveRecord.class, GroveRecordEncoder.INSTANCE);
		builder.register(GullRecord.class, GullRecordEncoder.INSTANCE);
		builder.register(HarborRecord.class, HarborRecordEncoder.INSTANCE);
		// A class from the androidx datastore protobuf package is covered here too, paired with
		// DatastoreProtoEncoder.
		builder.register(androidx.datastore.preferences.protobuf.p1_2.class, DatastoreProtoEncoder.INSTANCE);
		builder.register(HazelRecord.class, HazelRecordEncoder.INSTANCE);
		builder.register(HeronRecord.class, HeronRecordEncoder.INSTANCE);
		builder.register(HickoryRecord.class, HickoryRecordEncoder.INSTANCE);
		builder.register(HollyRecord.class, HollyRecordEncoder.INSTANCE);
		builder.register(HornetRecord.class, HornetRecordEncoder.INSTANCE);
		builder.register(IrisRecord.class, IrisRecordEncoder.INSTANCE);
		builder.register(IvoryRecord.class, IvoryRecordEncoder.INSTANCE);
		builder.register(IvyRecord.class, IvyRecordEncoder.INSTANCE);
		builder.register(JadeRecord.class, JadeRecordEncoder.INSTANCE);
		// Qualified to the lists package, like KestrelRecord and LagoonRecord a few entries below.
		builder.register(lists.JasperRecord.class, JasperRecordEncoder.INSTANCE);
		builder.register(JuniperRecord.class, JuniperRecordEncoder.INSTANCE);
		// Helper classes such as FontFileUtils and TypefaceCreator are registered the same way as
		// records, each with its own encoder.
		builder.register(FontFileUtils.class, FontFileUtilsEncoder.INSTANCE);
		builder.register(TypefaceCreator.class, TypefaceCreatorEncoder.INSTANCE);
		builder.register(lists.KestrelRecord.class, KestrelRecordEncoder.INSTANCE);
		builder.register(lists.LagoonRecord.class, LagoonRecordEncoder.INSTANCE);
		builder.register(LarchRecord.class, LarchRecordEncoder.INSTANCE);
		builder.register(LarkRecord.class, LarkRecordEncoder.INSTANCE);
		builder.register(LaurelRecord.class, LaurelRecordEncoder.INSTANCE);
		builder.register(LavaRecord.class, LavaRecordEncoder.INSTANCE);
		builder.register(LemonRecord.class, LemonRecordEncoder.INSTANCE);
		builder.register(LichenRecord.class, LichenRecordEncoder.INSTANCE);
		builder.register(LilacRecord.class, LilacRecordEncoder.INSTANCE);
		builder.register(LindenRecord.class, LindenRecordEncoder.INSTANCE);
		builder.register(LotusRecord.class, LotusRecordEncoder.INSTANCE);
		builder.register(LynxRecord.class, LynxRecordEncoder.INSTANCE);
		builder.register(MagnoliaRecord.class, MagnoliaRecordEncoder.INSTANCE);
		builder.register(MallowRecord.class, MallowRecordEncoder.INSTANCE);
		// MapleRecord uses TripleEntryEncoder, which describes three default-encoded fields tagged
		// 1 to 3.
		builder.register(MapleRecord.class, TripleEntryEncoder.INSTANCE);
		builder.register(MarbleRecord.class, MarbleRecordEncoder.INSTANCE);
		builder.register(MarshRecord.class, MarshRecordEncoder.INSTANCE);
		builder.register(MeadowRecord.class, MeadowRecordEncoder.INSTANCE);
		builder.register(MesaRecord.class, MesaRecordEncoder.INSTANCE);
		builder.register(MintRecord.class, MintRecordEncoder.INSTANCE);
		builder.register(MistRecord.class, MistRecordEncoder.INSTANCE);
		builder.register(MossRecord.class, MossRecordEncoder.INSTANCE);
		builder.register(MyrtleRecord.class, MyrtleRecordEncoder.INSTANCE);
		builder.register(NectarRecord.class, NectarRecordEncoder.INSTANCE);
		builder.register(NettleRecord.class, NettleRecordEncoder.INSTANCE);
		builder.register(NutmegRecord.class, NutmegRecordEncoder.INSTANCE);
		// ObjectEquality, a static helper in this package, gets its own encoder like the records.
		builder.register(ObjectEquality.class, ObjectEqualityEncoder.INSTANCE);
		builder.register(OakRecord.class, OakRecordEncoder.INSTANCE);
		builder.register(OasisRecord.class, OasisRecordEncoder.INSTANCE);
		builder.register(ObsidianRecord.class, ObsidianRecordEncoder.INSTANCE);
		builder.register(OceanRecord.class, OceanRecordEncoder.INSTANCE);
		builder.register(OliveRecord.class, OliveRecordEncoder.INSTANCE);
		builder.register(OnyxRecord.class, OnyxRecordEncoder.INSTANCE);
		builder.register(OpalRecord.class, OpalRecordEncoder.INSTANCE);
		// IndexChecks and, further down, MathUtils are helpers that ListRangeIterator and
		// MeteringRectangleBuilder also call.
		builder.register(IndexChecks.class, IndexChecksEncoder.INSTANCE);
		builder.register(OrchidRecord.class, OrchidRecordEncoder.INSTANCE);
		builder.register(OspreyRecord.class, OspreyRecordEncoder.INSTANCE);
		builder.register(OtterRecord.class, OtterRecordEncoder.INSTANCE);
		builder.register(MathUtils.class, MathUtilsEncoder.INSTANCE);
		builder.register(OwlRecord.class, OwlRecordEncoder.INSTANCE);
		builder.register(PalmRecord.class, PalmRecordEncoder.INSTANCE);
		builder.register(PansyRecord.class, PansyRecordEncoder.INSTANCE);
		builder.register(PebbleRecord.class, PebbleRecordEncoder.INSTANCE);
		builder.register(PelicanRecord.class, PelicanRecordEncoder.INSTANCE);
		builder.register(PeonyRecord.class, PeonyRecordEncoder.INSTANCE);
		builder.register(PepperRecord.class, PepperRecordEncoder.INSTANCE);
		builder.register(PineRecord.class, PineRecordEncoder.INSTANCE);
		builder.register(PlumRecord.class, PlumRecordEncoder.INSTANCE);
		builder.register(PoplarRecord.class, PoplarRecordEncoder.INSTANCE);
		builder.register(PoppyRecord.class, PoppyRecordEncoder.INSTANCE);
		builder.register(PrairieRecord.class, PrairieRecordEncoder.INSTANCE);
		builder.register(QuailRecord.class, QuailRecordEncoder.INSTANCE);
		builder.register(QuartzRecord.class, QuartzRecordEncoder.INSTANCE);
		builder.register(QuinceRecord.class, QuinceRecordEncoder.INSTANCE);
		builder.register(RavenRecord.class, RavenRecordEncoder.INSTANCE);
		// AppContextHolder is paired with QuadEntryEncoder, whose setup describes four fields
		// tagged 1 to 4, rather than with an encoder of matching name.
		builder.register(AppContextHolder.class, QuadEntryEncoder.INSTANCE);
		builder.register(ReedRecord.class, ReedRecordEncoder.INSTANCE);
		builder.register(ReefRecord.class, ReefRecordEncoder.INSTANCE);
		builder.register(RidgeRecord.class, RidgeRecordEncoder.INSTANCE);
		builder.register(RiverRecord.class, RiverRecordEncoder.INSTANCE);
		builder.register(RobinRecord.class, RobinRecordEncoder.INSTANCE);
		builder.register(RoseRecord.class, RoseRecordEncoder.INSTANCE);
		builder.register(RowanRecord.class, RowanRecordEncoder.INSTANCE);
		builder.register(RubyRecord.class, RubyRecordEncoder.INSTANCE);
		builder.register(SaffronRecord.class, SaffronRecordEncoder.INSTANCE);
		// SageRecord uses TripleEntryEncoderB, a separate class with the same three-field setup as
		// TripleEntryEncoder, so SageRecord and MapleRecord do not share one encoder object.
		builder.register(SageRecord.class, TripleEntryEncoderB.INSTANCE);
		// MeteringRectangleBuilder, a static helper in this package, is registered here like the
		// records.
		builder.register(MeteringRectangleBuilder.class, MeteringRectangleBuilderEncoder.INSTANCE);
		builder.register(SalmonRecord.class, SalmonRecordEncoder.INSTANCE);
		builder.register(SandstoneRecord.class, SandstoneRecordEncoder.INSTANCE);
		builder.register(SapphireRecord.class, SapphireRecordEncoder.INSTANCE);
		builder.register(SequoiaRecord.class, SequoiaRecordEncoder.INSTANCE);
		builder.register(ShaleRecord.class, ShaleRecordEncoder.INSTANCE);
		builder.register(SierraRecord.class, SierraRecordEncoder.INSTANCE);
		builder.register(SilverRecord.class, SilverRecordEncoder.INSTANCE);
		builder.register(SlateRecord.class, SlateRecordEncoder.INSTANCE);
		// CameraLensSelector, another static helper in this package, gets its own encoder.
		builder.register(CameraLensSelector.class, CameraLensSelectorEncoder.INSTANCE);
		// SparrowRecord uses SingleEntryEncoder, which describes one field with tag 1.
		builder.register(SparrowRecord.class, SingleEntryEncoder.INSTANCE);
		builder.register(SpruceRecord.class, SpruceRecordEncoder.INSTANCE);
		builder.register(SummitRecord.class, SummitRecordEncoder.INSTANCE);
		// Qualified to the iteration package, which also supplies IteratorBase to
		// ListRangeIterator.
		builder.register(iteration.SwallowRecord.class, SwallowRecordEncoder.INSTANCE);
		builder.register(SycamoreRecord.class, SycamoreRecordEncoder.INSTANCE);
		builder.register(TamarackRecord.class, TamarackRecordEncoder.INSTANCE);
		builder.register(TansyRecord.class, TansyRecordEncoder.INSTANCE);
		builder.register(TeakRecord.class, TeakRecordEncoder.INSTANCE);
		builder.register(ThistleRecord.class, ThistleRecordEncoder.INSTANCE);
		builder.register(ThornRecord.class, ThornRecordEncoder.INSTANCE);
		builder.register(ThrushRecord.class, ThrushRecordEncoder.INSTANCE);
		builder.register(ThymeRecord.class, ThymeRecordEncoder.INSTANCE);
		builder.register(TigerRecord.class, TigerRecordEncoder.INSTANCE);
		builder.register(TimberRecord.class, TimberRecordEncoder.INSTANCE);
		// Qualified to the payload package.
		builder.register(payload.TopazRecord.class, TopazRecordEncoder.INSTANCE);
		builder.register(TulipRecord.class, TulipRecordEncoder.INSTANCE);
		builder.register(TundraRecord.class, TundraRecordEncoder.INSTANCE);
		builder.register(UmberRecord.class, UmberRecordEncoder.INSTANCE);
		builder.register(ValleyRecord.class, ValleyRecordEncoder.INSTANCE);
		builder.register(VanillaRecord.class, VanillaRecordEncoder.INSTANCE);
		builder.register(VelvetRecord.class, VelvetRecordEncoder.INSTANCE);
		builder.register(VerbenaRecord.class, VerbenaRecordEncoder.INSTANCE);
		builder.register(VioletRecord.class, VioletRecordEncoder.INSTANCE);
		builder.register(WalnutRecord.class, WalnutRecordEncoder.INSTANCE);
		builder.register(WarblerRecord.class, WarblerRecordEncoder.INSTANCE);
		builder.register(WillowRecord.class, WillowRecordEncoder.INSTANCE);
		builder.register(WisteriaRecord.class, WisteriaRecordEncoder.INSTANCE);
		builder.register(WrenRecord.class, WrenRecordEncoder.INSTANCE);
		builder.register(YarrowRecord.class, YarrowRecordEncoder.INSTANCE);
		builder.register(YewRecord.class, YewRecordEncoder.INSTANCE);
		builder.register(ZephyrRecord.class, ZephyrRecordEncoder.INSTANCE);
		builder.register(ZinniaRecord.class, ZinniaRecordEncoder.INSTANCE);
		builder.register(AgateRecord.class, AgateRecordEncoder.INSTANCE);
		// Qualified to the options package; the entries around it follow the usual
		// one-class-one-encoder pattern.
		builder.register(options.AzaleaRecord.class, AzaleaRecordEncoder.INSTANCE);
		builder.register(BayRecord.class, BayRecordEncoder.INSTANCE);
		builder.register(BluebellRecord.class, BluebellRecordEncoder.INSTANCE);
		builder.register(ButtercupRecord.class, ButtercupRecordEncoder.INSTANCE);
		builder.register(CamelliaRecord.class, CamelliaRecordEncoder.INSTANCE);
		builder.register(CanaryRecord.class, CanaryRecordEncoder.INSTANCE);
		builder.register(CaribouRecord.class, CaribouRecordEncoder.INSTANCE);
		builder.register(ChamomileRecord.class, ChamomileRecordEncoder.INSTANCE);
		builder.register(CitrineRecord.class, CitrineRecordEncoder.INSTANCE);
		builder.register(CondorRecord.class, CondorRecordEncoder.INSTANCE);
		builder.register(CottonRecord.class, CottonRecordEncoder.INSTANCE);
		builder.register(CricketRecord.class, CricketRecordEncoder.INSTANCE);
		builder.register(DahliaRecord.class, DahliaRecordEncoder.INSTANCE);
		builder.register(DolphinRecord.class, DolphinRecordEncoder.INSTANCE);
		builder.register(DriftwoodRecord.class, DriftwoodRecordEncoder.INSTANCE);
	}

	/**
	 * Synchronized so that concurrent first calls create only one kind-0 registry; later calls
	 * leave the existing one untouched.
	 */
	public static synchronized void initInstance() {
		if (instance == null) {
			instance = new ConverterRegistry(0);
		}
	}

	@Override
	public Object apply(Object raw) {
		switch (kind) {
		case 2:
			return (byte[]) raw;
		default:
			return (byte[]) raw;
		}
	}

}
