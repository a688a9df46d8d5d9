/*
 * Declares empty key classes, followed by stateless encoder singletons. The classes have no
 * members, so each one is told apart only by its type, and their instances inherit identity
 * equality from Any. Every encoder object inherits KeyEncoder.encode unchanged: it demands an
 * EncodingContext and a non-null value, and writes nothing. Each encoder is a Kotlin object, so it
 * exists once and is created on first access.
 */
package app.compat

// Record key classes and key encoders registered by ConverterRegistry.

class AcornRecord
/**
 * Like every class here, this has no state: two separately created instances are never equal, and
 * hashCode is per instance.
 */
class AlderRecord
class AlmondRecord
class AmberRecord
class AnchorRecord
class AnvilRecord
class AppleRecord
class ApricotRecord
class ArrowRecord
class AspenRecord
class AsterRecord
class BadgerRecord
class BambooRecord
class BannerRecord
class BarleyRecord
class BasaltRecord
class BeechRecord
class BerryRecord
class BirchRecord
class BisonRecord
class BloomRecord
class BoulderRecord
class BrambleRecord
class BreezeRecord
class BronzeRecord
class BrookRecord
class CactusRecord
class CanyonRecord
class CardinalRecord
class CedarRecord
class CherryRecord
class ChestnutRecord
class CinderRecord
class CloverRecord
class CobaltRecord
class CometRecord
class CopperRecord
class CoralRecord
class CougarRecord
class CraneRecord
class CrystalRecord
class CypressRecord
class DaisyRecord
class DeltaRecord
class DuneRecord
class EagleRecord
class EmberRecord
class FalconRecord
class FernRecord
class FigRecord
class FinchRecord
class FjordRecord
class FlintRecord
class ForestRecord
class FoxRecord
class GarnetRecord
class GlacierRecord
class GraniteRecord
class GroveRecord
class GullRecord
class HarborRecord
class HazelRecord
class HeronRecord
class HickoryRecord
class HollyRecord
class HornetRecord
class IrisRecord
class IvoryRecord
class IvyRecord
class JadeRecord
class JuniperRecord
class LarchRecord
class LarkRecord
class LaurelRecord
class LavaRecord
class LemonRecord
class LichenRecord
class LilacRecord
class LindenRecord
class LotusRecord
class LynxRecord
class MagnoliaRecord
class MallowRecord
class MapleRecord
class MarbleRecord
class MarshRecord
class MeadowRecord
class MesaRecord
class MintRecord
class MistRecord
class MossRecord
class MyrtleRecord
class NectarRecord
class NettleRecord
class NutmegRecord
class OakRecord
class OasisRecord
class ObsidianRecord
class OceanRecord
class OliveRecord
class OnyxRecord
class OpalRecord
class OrchidRecord
class OspreyRecord
class OtterRecord
class OwlRecord
class PalmRecord
class PansyRecord
class PebbleRecord
class PelicanRecord
class PeonyRecord
class PepperRecord
class PineRecord
class PlumRecord
class PoplarRecord
class PoppyRecord
class PrairieRecord
class QuailRecord
class QuartzRecord
class QuinceRecord
class RavenRecord
class ReedRecord
class ReefRecord
class RidgeRecord
class RiverRecord
class RobinRecord
class RoseRecord
class RowanRecord
class RubyRecord
class SaffronRecord
class SageRecord
class SalmonRecord
class SandstoneRecord
class SapphireRecord
class SequoiaRecord
class ShaleRecord
class SierraRecord
class SilverRecord
class SlateRecord
class SparrowRecord
class SpruceRecord
class SummitRecord
class SycamoreRecord
class TamarackRecord
class TansyRecord
class TeakRecord
class ThistleRecord
class ThornRecord
class ThrushRecord
class ThymeRecord
class TigerRecord
class TimberRecord
class TulipRecord
class TundraRecord
class UmberRecord
class ValleyRecord
class VanillaRecord
class VelvetRecord
class VerbenaRecord
class VioletRecord
class WalnutRecord
class WarblerRecord
class WillowRecord
class WisteriaRecord
class WrenRecord
class YarrowRecord
class YewRecord
class ZephyrRecord
class ZinniaRecord
class AgateRecord
class BayRecord
class BluebellRecord
class ButtercupRecord
class CamelliaRecord
class CanaryRecord
class CaribouRecord
class ChamomileRecord
class CitrineRecord
class CondorRecord
class CottonRecord
class CricketRecord
class DahliaRecord
class DolphinRecord
class DriftwoodRecord

/**
 * Example of the behavior all encoders below share: encode(AcornRecord(), context) returns with
 * nothing written when context is an EncodingContext. encode(null, context) throws
 * NullPointerException. encode(value, "text") throws ClassCastException, because the context is
 * checked before the value.
 */
object AcornRecordEncoder : KeyEncoder()
object AlderRecordEncoder : KeyEncoder()
object AlmondRecordEncoder : KeyEncoder()
object AmberRecordEncoder : KeyEncoder()
object AnchorRecordEncoder : KeyEncoder()
object AnvilRecordEncoder : KeyEncoder()
object AppleRecordEncoder : KeyEncoder()
object ApricotRecordEncoder : KeyEncoder()
object ArrowRecordEncoder : KeyEncoder()
object AspenRecordEncoder : KeyEncoder()
object AsterRecordEncoder : KeyEncoder()
object BadgerRecordEncoder : KeyEncoder()
object BambooRecordEncoder : KeyEncoder()
object BannerRecordEncoder : KeyEncoder()
object BarleyRecordEncoder : KeyEncoder()
object BasaltRecordEncoder : KeyEncoder()
object BeaconRecordEncoder : KeyEncoder()
object BeechRecordEncoder : KeyEncoder()
object BerryRecordEncoder : KeyEncoder()
object BirchRecordEncoder : KeyEncoder()
object BisonRecordEncoder : KeyEncoder()
object BloomRecordEncoder : KeyEncoder()
object BoulderRecordEncoder : KeyEncoder()
object BrambleRecordEncoder : KeyEncoder()
object BreezeRecordEncoder : KeyEncoder()
object BronzeRecordEncoder : KeyEncoder()
object BrookRecordEncoder : KeyEncoder()
object CactusRecordEncoder : KeyEncoder()
object CanyonRecordEncoder : KeyEncoder()
object CardinalRecordEncoder : KeyEncoder()
object CedarRecordEncoder : KeyEncoder()
object CherryRecordEncoder : KeyEncoder()
object ChestnutRecordEncoder : KeyEncoder()
object CinderRecordEncoder : KeyEncoder()
object CloverRecordEncoder : KeyEncoder()
object CobaltRecordEncoder : KeyEncoder()
object CometRecordEncoder : KeyEncoder()
object CopperRecordEncoder : KeyEncoder()
object CoralRecordEncoder : KeyEncoder()
object CougarRecordEncoder : KeyEncoder()
object CraneRecordEncoder : KeyEncoder()
object CrystalRecordEncoder : KeyEncoder()
object CypressRecordEncoder : KeyEncoder()
object DeltaRecordEncoder : KeyEncoder()
object DuneRecordEncoder : KeyEncoder()
object EmberRecordEncoder : KeyEncoder()
object FalconRecordEncoder : KeyEncoder()
object FernRecordEncoder : KeyEncoder()
object FigRecordEncoder : KeyEncoder()
object FinchRecordEncoder : KeyEncoder()
object FjordRecordEncoder : KeyEncoder()
object FlintRecordEncoder : KeyEncoder()
object ForestRecordEncoder : KeyEncoder()
object FoxRecordEncoder : KeyEncoder()
object GarnetRecordEncoder : KeyEncoder()
object GlacierRecordEncoder : KeyEncoder()
object GraniteRecordEncoder : KeyEncoder()
object GroveRecordEncoder : KeyEncoder()
object GullRecordEncoder : KeyEncoder()
object HarborRecordEncoder : KeyEncoder()
object DatastoreProtoEncoder : KeyEncoder()
object HazelRecordEncoder : KeyEncoder()
object HeronRecordEncoder : KeyEncoder()
object HickoryRecordEncoder : KeyEncoder()
object HollyRecordEncoder : KeyEncoder()
object HornetRecordEncoder : KeyEncoder()
object IrisRecordEncoder : KeyEncoder()
object IvoryRecordEncoder : KeyEncoder()
object IvyRecordEncoder : KeyEncoder()
object JadeRecordEncoder : KeyEncoder()
object JasperRecordEncoder : KeyEncoder()
object JuniperRecordEncoder : KeyEncoder()
object FontFileUtilsEncoder : KeyEncoder()
object TypefaceCreatorEncoder : KeyEncoder()
object KestrelRecordEncoder : KeyEncoder()
object LagoonRecordEncoder : KeyEncoder()
object LarchRecordEncoder : KeyEncoder()
object LarkRecordEncoder : KeyEncoder()
object LaurelRecordEncoder : KeyEncoder()
object LavaRecordEncoder : KeyEncoder()
object LemonRecordEncoder : KeyEncoder()
object LichenRecordEncoder : KeyEncoder()
object LilacRecordEncoder : KeyEncoder()
object LindenRecordEncoder : KeyEncoder()
object LotusRecordEncoder : KeyEncoder()
object LynxRecordEncoder : KeyEncoder()
object MagnoliaRecordEncoder : KeyEncoder()
object MallowRecordEncoder : KeyEncoder()
object MarbleRecordEncoder : KeyEncoder()
object MarshRecordEncoder : KeyEncoder()
object MeadowRecordEncoder : KeyEncoder()
object MesaRecordEncoder : KeyEncoder()
object MintRecordEncoder : KeyEncoder()
object MistRecordEncoder : KeyEncoder()
object MossRecordEncoder : KeyEncoder()
object MyrtleRecordEncoder : KeyEncoder()
object NectarRecordEncoder : KeyEncoder()
object NettleRecordEncoder : KeyEncoder()
object NutmegRecordEncoder : KeyEncoder()
/**
 * Same inherited encode as its neighbours: it checks only the context type and that the value is
 * non-null.
 */
object ObjectEqualityEncoder : KeyEncoder()
object OakRecordEncoder : KeyEncoder()
object OasisRecordEncoder : KeyEncoder()
object ObsidianRecordEncoder : KeyEncoder()
object OceanRecordEncoder : KeyEncoder()
object OliveRecordEncoder : KeyEncoder()
object OnyxRecordEncoder : KeyEncoder()
object OpalRecordEncoder : KeyEncoder()
object IndexChecksEncoder : KeyEncoder()
object OrchidRecordEncoder : KeyEncoder()
object OspreyRecordEncoder : KeyEncoder()
object OtterRecordEncoder : KeyEncoder()
object MathUtilsEncoder : KeyEncoder()
object OwlRecordEncoder : KeyEncoder()
object PalmRecordEncoder : KeyEncoder()
object PansyRecordEncoder : KeyEncoder()
object PebbleRecordEncoder : KeyEncoder()
object PelicanRecordEncoder : KeyEncoder()
object PeonyRecordEncoder : KeyEncoder()
object PepperRecordEncoder : KeyEncoder()
object PineRecordEncoder : KeyEncoder()
object PlumRecordEncoder : KeyEncoder()
object PoplarRecordEncoder : KeyEncoder()
object PoppyRecordEncoder : KeyEncoder()
object PrairieRecordEncoder : KeyEncoder()
object QuailRecordEncoder : KeyEncoder()
object QuartzRecordEncoder : KeyEncoder()
object QuinceRecordEncoder : KeyEncoder()
object RavenRecordEncoder : KeyEncoder()
object ReedRecordEncoder : KeyEncoder()
object ReefRecordEncoder : KeyEncoder()
object RidgeRecordEncoder : KeyEncoder()
object RiverRecordEncoder : KeyEncoder()
object RobinRecordEncoder : KeyEncoder()
object RoseRecordEncoder : KeyEncoder()
object RowanRecordEncoder : KeyEncoder()
object RubyRecordEncoder : KeyEncoder()
object SaffronRecordEncoder : KeyEncoder()
object MeteringRectangleBuilderEncoder : KeyEncoder()
object SalmonRecordEncoder : KeyEncoder()
object SandstoneRecordEncoder : KeyEncoder()
object SapphireRecordEncoder : KeyEncoder()
object SequoiaRecordEncoder : KeyEncoder()
object ShaleRecordEncoder : KeyEncoder()
object SierraRecordEncoder : KeyEncoder()
object SilverRecordEncoder : KeyEncoder()
object SlateRecordEncoder : KeyEncoder()
object CameraLensSelectorEncoder : KeyEncoder()
object SpruceRecordEncoder : KeyEncoder()
object SummitRecordEncoder : KeyEncoder()
object SwallowRecordEncoder : KeyEncoder()
object SycamoreRecordEncoder : KeyEncoder()
object TamarackRecordEncoder : KeyEncoder()
object TansyRecordEncoder : KeyEncoder()
object TeakRecordEncoder : KeyEncoder()
object ThistleRecordEncoder : KeyEncoder()
object ThornRecordEncoder : KeyEncoder()
object ThrushRecordEncoder : KeyEncoder()
object ThymeRecordEncoder : KeyEncoder()
object TigerRecordEncoder : KeyEncoder()
object TimberRecordEncoder : KeyEncoder()
object TopazRecordEncoder : KeyEncoder()
object TulipRecordEncoder : KeyEncoder()
object TundraRecordEncoder : KeyEncoder()
object UmberRecordEncoder : KeyEncoder()
object ValleyRecordEncoder : KeyEncoder()
object VanillaRecordEncoder : KeyEncoder()
object VelvetRecordEncoder : KeyEncoder()
object VerbenaRecordEncoder : KeyEncoder()
object VioletRecordEncoder : KeyEncoder()
object WalnutRecordEncoder : KeyEncoder()
object WarblerRecordEncoder : KeyEncoder()
object WillowRecordEncoder : KeyEncoder()
object WisteriaRecordEncoder : KeyEncoder()
object WrenRecordEncoder : KeyEncoder()
object YarrowRecordEncoder : KeyEncoder()
object YewRecordEncoder : KeyEncoder()
object ZephyrRecordEncoder : KeyEncoder()
object ZinniaRecordEncoder : KeyEncoder()
object AgateRecordEncoder : KeyEncoder()
object AzaleaRecordEncoder : KeyEncoder()
object BayRecordEncoder : KeyEncoder()
object BluebellRecordEncoder : KeyEncoder()
object ButtercupRecordEncoder : KeyEncoder()
object CamelliaRecordEncoder : KeyEncoder()
object CanaryRecordEncoder : KeyEncoder()
object CaribouRecordEncoder : KeyEncoder()
object ChamomileRecordEncoder : KeyEncoder()
object CitrineRecordEncoder : KeyEncoder()
object CondorRecordEncoder : KeyEncoder()
object CottonRecordEncoder : KeyEncoder()
object CricketRecordEncoder : KeyEncoder()
object DahliaRecordEncoder : KeyEncoder()
object DolphinRecordEncoder : KeyEncoder()
object DriftwoodRecordEncoder : KeyEncoder()
